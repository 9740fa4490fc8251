/*
 * Holds one course-listing response as a tree of Serializable beans. The outer object carries the
 * status strings Result, errCode and errMsg, an int ExpendData and one ResultDataBean.
 * ResultDataBean holds string settings, a TopInfoBean whose LessonObjBean describes a single
 * lesson, two lists of ClassNameBean and a list of ClassListBean, each of which holds
 * ClassTypeListBean children. Setters or deserialization fill the fields, and callers read them
 * back through getters. Many nested getters turn null into "" or a new empty list, while the outer
 * getters and the object getters (getResultData, getTopInfo, getLessonObj) return whatever is
 * stored, null included.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 课程列表申明
 */
public class ZYChooseClass implements Serializable {

    /**
     * Root of the payload. getResultData returns it as stored, so a response without it yields
     * null, and callers must check before reading the lists or TopInfo.
     */
    private ResultDataBean ResultData;
    /**
     * Result, errCode and errMsg are plain status strings. Their getters at this level return null
     * when unset, unlike the null-to-empty getters of the nested beans.
     */
    private String Result;
    private String errCode;
    private String errMsg;
    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int ExpendData;

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public int getExpendData() {
        return ExpendData;
    }

    public void setExpendData(int ExpendData) {
        this.ExpendData = ExpendData;
    }

    /**
     * Has no null fallback. It returns the stored reference itself, so changes made through it
     * show on this bean.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * May return null, so call equals on a constant with this value as the argument rather than
     * calling methods on it.
     */
    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    /**
     * Body of the response. Its string getters swap null for "" and its list getters swap null for
     * a new ArrayList, but getTopInfo returns the stored object or null.
     */
    public static class ResultDataBean implements Serializable{

        /**
         * CloseDown is a String here, while LessonObjBean declares an int field of the same name.
         * The two are separate values of different types.
         */
        private String CloseDown;
        /**
         * The SiteDown and SiteBoFang strings come in parallel Protocol, Value and PCDN fields.
         * Each getter yields "" for null, so a missing setting cannot be told from an empty one.
         */
        private String SiteDownValue;
        private TopInfoBean TopInfo;
        private String SiteBoFangProtocol;
        private String SiteBoFangValue;
        /**
         * ClassNameList and ClassExamList share the ClassNameBean element type, so one row class
         * describes both lists.
         */
        private List<ClassNameBean> ClassNameList;
        private List<ClassNameBean> ClassExamList;
        private List<ClassListBean> ClassList;
        private String SiteTypeValue;
        private String SiteDownPCDN;
        private String SiteBoFangPCDN;
        private String SiteDownTypeValue;
        private String SiteDownProtocol;

        /**
         * Returns "" for null, so an absent CloseDown and an empty one look the same to callers.
         */
        public String getCloseDown() {
            return CloseDown == null ? "" :CloseDown;
        }

        public void setCloseDown(String CloseDown) {
            this.CloseDown = CloseDown;
        }

        public String getSiteDownValue() {
            return SiteDownValue == null ? "" : SiteDownValue;
        }

        public void setSiteDownValue(String SiteDownValue) {
            this.SiteDownValue = SiteDownValue;
        }

        /**
         * Returns the stored TopInfoBean or null; unlike the list getters, there is no empty
         * default.
         */
        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        public void setTopInfo(TopInfoBean TopInfo) {
            this.TopInfo = TopInfo;
        }

        public String getSiteBoFangProtocol() {
            return SiteBoFangProtocol == null ? "" : SiteBoFangProtocol;
        }

        public void setSiteBoFangProtocol(String SiteBoFangProtocol) {
            this.SiteBoFangProtocol = SiteBoFangProtocol;
        }

        public String getSiteBoFangValue() {
            return SiteBoFangValue == null ? "" : SiteBoFangValue;
        }

        public void setSiteBoFangValue(String SiteBoFangValue) {
            this.SiteBoFangValue = SiteBoFangValue;
        }

        /**
         * When the field is null, this builds a new empty ArrayList on each call and does not
         * store it, so items added to that list are lost; attach a list with setClassNameList
         * instead. A stored list is returned itself, not copied, so edits to it do show on the
         * bean.
         */
        public List<ClassNameBean> getClassNameList() {
            return ClassNameList == null ? new ArrayList<ClassNameBean>(): ClassNameList;
        }

        public void setClassNameList(List<ClassNameBean> ClassNameList) {
            this.ClassNameList = ClassNameList;
        }

        /**
         * Follows the same rule as getClassNameList: a fresh, unsaved empty list when unset,
         * otherwise the stored list itself.
         */
        public List<ClassNameBean> getClassExamList() {
            return ClassExamList == null ? new ArrayList<ClassNameBean>() : ClassExamList;
        }

        public void setClassExamList(List<ClassNameBean> ClassExamList) {
            this.ClassExamList = ClassExamList;
        }

        /**
         * Follows the same null rule. The list comes back in stored order; sorting it by OrderId
         * takes a ClassListBean passed as the Comparator.
         */
        public List<ClassListBean> getClassList() {
            return ClassList == null ? new ArrayList<ClassListBean>() : ClassList;
        }

        public void setClassList(List<ClassListBean> ClassList) {
            this.ClassList = ClassList;
        }

        public String getSiteTypeValue() {
            return SiteTypeValue == null ? "" : SiteTypeValue;
        }

        public void setSiteTypeValue(String SiteTypeValue) {
            this.SiteTypeValue = SiteTypeValue;
        }

        public String getSiteDownPCDN() {
            return SiteDownPCDN == null ? "" : SiteDownPCDN;
        }

        public void setSiteDownPCDN(String SiteDownPCDN) {
            this.SiteDownPCDN = SiteDownPCDN;
        }

        public String getSiteBoFangPCDN() {
            return SiteBoFangPCDN == null ? "" : SiteBoFangPCDN;
        }

        public void setSiteBoFangPCDN(String SiteBoFangPCDN) {
            this.SiteBoFangPCDN = SiteBoFangPCDN;
        }

        public String getSiteDownTypeValue() {
            return SiteDownTypeValue == null ? "" : SiteDownTypeValue;
        }

        public void setSiteDownTypeValue(String SiteDownTypeValue) {
            this.SiteDownTypeValue = SiteDownTypeValue;
        }

        public String getSiteDownProtocol() {
            return SiteDownProtocol == null ? "" : SiteDownProtocol;
        }

        public void setSiteDownProtocol(String SiteDownProtocol) {
            this.SiteDownProtocol = SiteDownProtocol;
        }

        /**
         * Summary block with int counters and a LessonObjBean. The int fields read 0 when absent,
         * and getLessonObj can return null.
         */
        public static class TopInfoBean implements Serializable{

            private int ClassId;
            private int LeftExamDay;
            /**
             * TotalLearnHour has a getter but no setter, so code outside this class cannot change
             * it. It keeps 0 unless the field is restored during deserialization.
             */
            private int TotalLearnHour;
            private String LastListen;
            private String DateNameNew;
            private LessonObjBean LessonObj;

            public int getClassId() {
                return ClassId;
            }

            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public int getLeftExamDay() {
                return LeftExamDay;
            }

            public void setLeftExamDay(int LeftExamDay) {
                this.LeftExamDay = LeftExamDay;
            }

            public int getTotalLearnHour() {
                return TotalLearnHour;
            }

            public String getLastListen() {
                return LastListen == null ? "" : LastListen;
            }

            public void setLastListen(String LastListen) {
                this.LastListen = LastListen;
            }

            /**
             * Unlike getLastListen, this getter has no "" fallback and may return null.
             */
            public String getDateNameNew() {
                return DateNameNew;
            }

            public void setDateNameNew(String DateNameNew) {
                this.DateNameNew = DateNameNew;
            }

            /**
             * Returns the stored LessonObjBean or null, so check it before reading lesson fields.
             */
            public LessonObjBean getLessonObj() {
                return LessonObj;
            }

            public void setLessonObj(LessonObjBean LessonObj) {
                this.LessonObj = LessonObj;
            }

            /**
             * Describes one lesson with int ids that default to 0 and several path, URL and name
             * strings that read as "" when null. IsGuoQi is the one string here returned without a
             * null fallback.
             */
            public static class LessonObjBean implements Serializable{

                private String HighPath;
                private int IsAllow;
                private int SubjectId;
                /**
                 * Declared as an int here, so 0 stands for both absent and zero. It cannot be
                 * swapped with the String CloseDown on ResultDataBean.
                 */
                private int CloseDown;
                private String EExamIdName;
                private String TsTopUrl;
                private String IsGuoQi;
                private int EExamId;
                private int ShouCangId;
                private int LessonId;
                private String LessonName;
                private int PlayPosition;
                private String ESubjectIdName;
                private String TwoPath;
                private int EFourColumnID;
                /**
                 * ListIndex has a getter but no setter, so it changes only through deserialization
                 * or code inside this class.
                 */
                private int ListIndex;
                private String OnePointHalfPath;
                /**
                 * ClassId also appears on TopInfoBean. The two fields are stored separately, and
                 * nothing here keeps them equal.
                 */
                private int ClassId;
                private int ClassType;
                private String ClassTypeName;
                private String MidPath;

                public String getHighPath() {
                    return HighPath == null ? "" : HighPath;
                }

                public void setHighPath(String HighPath) {
                    this.HighPath = HighPath;
                }

                public int getIsAllow() {
                    return IsAllow;
                }

                public void setIsAllow(int IsAllow) {
                    this.IsAllow = IsAllow;
                }

                public int getSubjectId() {
                    return SubjectId;
                }

                public void setSubjectId(int SubjectId) {
                    this.SubjectId = SubjectId;
                }

                public int getCloseDown() {
                    return CloseDown;
                }

                public void setCloseDown(int CloseDown) {
                    this.CloseDown = CloseDown;
                }

                public String getEExamIdName() {
                    return EExamIdName == null ? "" : EExamIdName;
                }

                public void setEExamIdName(String EExamIdName) {
                    this.EExamIdName = EExamIdName;
                }

                public String getTsTopUrl() {
                    return TsTopUrl == null ? "" : TsTopUrl;
                }

                public void setTsTopUrl(String TsTopUrl) {
                    this.TsTopUrl = TsTopUrl;
                }

                /**
                 * May return null, unlike every other string getter of LessonObjBean.
                 */
                public String getIsGuoQi() {
                    return IsGuoQi;
                }

                public void setIsGuoQi(String IsGuoQi) {
                    this.IsGuoQi = IsGuoQi;
                }

                public int getEExamId() {
                    return EExamId;
                }

                public void setEExamId(int EExamId) {
                    this.EExamId = EExamId;
                }

                public int getShouCangId() {
                    return ShouCangId;
                }

                public void setShouCangId(int ShouCangId) {
                    this.ShouCangId = ShouCangId;
                }

                public int getLessonId() {
                    return LessonId;
                }

                public void setLessonId(int LessonId) {
                    this.LessonId = LessonId;
                }

                public String getLessonName() {
                    return LessonName == null ? "" : LessonName;
                }

                public void setLessonName(String LessonName) {
                    this.LessonName = LessonName;
                }

                public int getPlayPosition() {
                    return PlayPosition;
                }

                public void setPlayPosition(int PlayPosition) {
                    this.PlayPosition = PlayPosition;
                }

                public String getESubjectIdName() {
                    return ESubjectIdName == null ? "" : ESubjectIdName;
                }

                public void setESubjectIdName(String ESubjectIdName) {
                    this.ESubjectIdName = ESubjectIdName;
                }

                public String getTwoPath() {
                    return TwoPath == null ? "" : TwoPath;
                }

                public void setTwoPath(String TwoPath) {
                    this.TwoPath = TwoPath;
                }

                public int getEFourColumnID() {
                    return EFourColumnID;
                }

                public void setEFourColumnID(int EFourColumnID) {
                    this.EFourColumnID = EFourColumnID;
                }

                public int getListIndex() {
                    return ListIndex;
                }

                public String getOnePointHalfPath() {
                    return OnePointHalfPath == null ? "" : OnePointHalfPath;
                }

                public void setOnePointHalfPath(String OnePointHalfPath) {
                    this.OnePointHalfPath = OnePointHalfPath;
                }

                public int getClassId() {
                    return ClassId;
                }

                public void setClassId(int ClassId) {
                    this.ClassId = ClassId;
                }

                public int getClassType() {
                    return ClassType;
                }

                public void setClassType(int ClassType) {
                    this.ClassType = ClassType;
                }

                public String getClassTypeName() {
                    return ClassTypeName == null ? "" : ClassTypeName;
                }

                public void setClassTypeName(String ClassTypeName) {
                    this.ClassTypeName = ClassTypeName;
                }

                public String getMidPath() {
                    return MidPath == null ? "" : MidPath;
                }

                public void setMidPath(String MidPath) {
                    this.MidPath = MidPath;
                }
            }
        }

        /**
         * Row type shared by ClassNameList and ClassExamList. Its three int ids read 0 when absent
         * and its three names read "" when null.
         */
        public static class ClassNameBean implements Serializable{

            private int SubjectId;
            private int ClassId;
            private String ClassName;
            private String SubjectName;
            private String ExamName;
            private int ExamId;

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }

            public int getClassId() {
                return ClassId;
            }

            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public String getClassName() {
                return ClassName == null ? "" : ClassName;
            }

            public void setClassName(String ClassName) {
                this.ClassName = ClassName;
            }

            public String getSubjectName() {
                return SubjectName == null ? "" : SubjectName;
            }

            public void setSubjectName(String SubjectName) {
                this.SubjectName = SubjectName;
            }

            public String getExamName() {
                return ExamName == null ? "" : ExamName;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public int getExamId() {
                return ExamId;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }
        }

        /**
         * Implements Comparator on the bean itself. compare reads only its two arguments, never
         * this instance's fields, so any instance, even an empty one, works as the comparator for
         * a list of ClassListBean.
         */
        public static class ClassListBean implements Serializable, Comparator<ClassListBean> {

            private int ExamId;
            /**
             * LessonCount is a String. getLessonCount gives "" when null, whereas
             * ClassTypeListBean.getLessonCount gives "0", so a numeric parse of this one must
             * handle "".
             */
            private String LessonCount;
            private int ClassType;
            private int Type;
            private int DirectoryId;
            /**
             * OrderId is the sort key read by compare. It has no setter, and its getter has no
             * null fallback.
             */
            private String OrderId;
            private String DirectoryName;
            private String ExamName;
            private String ClassTypeName;
            /**
             * Each ClassListBean owns its own ClassTypeListBean list, and getClassTypeList follows
             * the same fresh-empty-list rule as the outer lists.
             */
            private List<ClassTypeListBean> ClassTypeList;

            public int getExamId() {
                return ExamId;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }

            public String getLessonCount() {
                return LessonCount == null ? "" : LessonCount;
            }

            public void setLessonCount(String LessonCount) {
                this.LessonCount = LessonCount;
            }

            public int getClassType() {
                return ClassType;
            }

            public void setClassType(int ClassType) {
                this.ClassType = ClassType;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            /**
             * Has no "" fallback, so callers get null when OrderId is unset.
             */
            public String getOrderId() {
                return OrderId;
            }

            public String getDirectoryName() {
                return DirectoryName == null ? "" : DirectoryName;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public String getExamName() {
                return ExamName == null ? "" : ExamName;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public String getClassTypeName() {
                return ClassTypeName == null ? "" : ClassTypeName;
            }

            public void setClassTypeName(String ClassTypeName) {
                this.ClassTypeName = ClassTypeName;
            }

            public List<ClassTypeListBean> getClassTypeList() {
                return ClassTypeList == null ? new ArrayList<ClassTypeListBean>() : ClassTypeList;
            }

            public void setClassTypeList(List<ClassTypeListBean> ClassTypeList) {
                this.ClassTypeList = ClassTypeList;
            }

            // Orders entries by their OrderId, compared as numbers when both are numeric
            @Override
            public int compare(ClassListBean p1, ClassListBean p2) {
                // Both OrderIds must be non-null, because a null on either side throws
                // NullPointerException. Numeric ids are ordered by value: "9" sorts before "10".
                // Otherwise the ordering is lexicographic.
                try {
                    // Long.valueOf parses each id and accepts leading zeros, so "007" and "7"
                    // compare as equal and the result is 0.
                    return Long.valueOf(p1.getOrderId()).compareTo(Long.valueOf(p2.OrderId));
                } catch (NumberFormatException e) {
                    // Reached when either id fails to parse, including ids beyond the long range
                    // or with spaces. The whole strings are then compared by character code, so
                    // "10" sorts before "9a" because '1' precedes '9'.
                    return p1.getOrderId().compareTo(p2.OrderId);
                }
            }

            /**
             * Child entry of a ClassListBean with its own ids and names. Two of its getters supply
             * "0" rather than "" for missing text.
             */
            public static class ClassTypeListBean implements Serializable{

                private int Type;
                private int ClassType;
                private int DirectoryId;
                private String DirectoryName;
                private int ClassShowType;
                /**
                 * PaiXuOrder is an int, so entries without it read 0. Nothing in this class sorts
                 * by it.
                 */
                private int PaiXuOrder;
                /**
                 * LessonCount and IsLearn have getters only, so outside code reads them but cannot
                 * set them.
                 */
                private String LessonCount;
                private String ClassTypeName;
                private String IsLearn;

                public int getType() {
                    return Type;
                }

                public void setType(int Type) {
                    this.Type = Type;
                }

                public int getClassType() {
                    return ClassType;
                }

                public void setClassType(int ClassType) {
                    this.ClassType = ClassType;
                }

                public int getDirectoryId() {
                    return DirectoryId;
                }

                public void setDirectoryId(int DirectoryId) {
                    this.DirectoryId = DirectoryId;
                }

                public String getDirectoryName() {
                    return DirectoryName == null ? "" : DirectoryName;
                }

                public void setDirectoryName(String DirectoryName) {
                    this.DirectoryName = DirectoryName;
                }

                public int getClassShowType() {
                    return ClassShowType;
                }

                public void setClassShowType(int ClassShowType) {
                    this.ClassShowType = ClassShowType;
                }

                public int getPaiXuOrder() {
                    return PaiXuOrder;
                }

                public void setPaiXuOrder(int PaiXuOrder) {
                    this.PaiXuOrder = PaiXuOrder;
                }

                /**
                 * Null becomes "0", so Integer.parseInt on the result does not fail for an absent
                 * count. A stored "" is passed through unchanged and would still fail to parse.
                 */
                public String getLessonCount() {
                    return LessonCount == null ? "0" : LessonCount;
                }

                public String getClassTypeName() {
                    return ClassTypeName == null ? "" : ClassTypeName;
                }

                public void setClassTypeName(String ClassTypeName) {
                    this.ClassTypeName = ClassTypeName;
                }

                /**
                 * TextUtils.isEmpty is true for both null and a zero-length string, so either
                 * reads as "0". Any other stored text, such as "1" or " ", is returned as is.
                 */
                public String getIsLearn() {
                    return TextUtils.isEmpty(IsLearn) ? "0" : IsLearn;
                }
            }
        }
    }
}
