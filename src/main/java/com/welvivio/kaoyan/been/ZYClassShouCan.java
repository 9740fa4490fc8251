/*
 * Holds a paged response whose payload nests down to a list of records. The top object carries
 * Result, errCode and errMsg plus a ResultDataBean with page counters. That ResultDataBean wraps
 * one ShouCangBean, which in turn wraps the RecordListBean list. No field is assigned anywhere in
 * this file and there are no setters, so every value comes from outside the class and an instance
 * is read-only through its API. String getters and the list getter turn null into an empty value,
 * but getResultData and getShouCang return null as stored, so those two steps of the chain need
 * null checks.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程收藏实体类
 */

public class ZYClassShouCan {

    /**
     * Read through a getter that turns null into "", as are errCode and errMsg, so a missing value
     * and an empty one look the same to callers.
     */
    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    public String getErrCode() {
        return errCode==null?"":errCode;
    }

    public String getErrMsg() {
        return errMsg==null?"":errMsg;
    }

    public String getResult() {
        return Result==null?"":Result;
    }

    /**
     * Unlike the String getters, this returns null when the payload is absent; check it before
     * calling getShouCang.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public static class ResultDataBean {

        /**
         * The three paging ints default to 0 when never set, so a response without them reads as
         * page 0 of 0 with HaveNextPage 0.
         */
        private int CurrentPage;
        private int TotalPage;
        private int HaveNextPage;
        private ShouCangBean ShouCang;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public int getHaveNextPage() {
            return HaveNextPage;
        }

        /**
         * May return null; getRecordList is only reachable after a null check here.
         */
        public ShouCangBean getShouCang() {
            return ShouCang;
        }

        public static class ShouCangBean {

            private String ExamId;
            private String ExamName;
            private int ParentId;
            private String ParentName;
            private List<RecordListBean> RecordList;

            public String getExamId() {
                return ExamId==null?"":ExamId;
            }

            public String getExamName() {
                return ExamName==null?"":ExamName;
            }

            public int getParentId() {
                return ParentId;
            }

            public String getParentName() {
                return ParentName==null?"":ParentName;
            }

            /**
             * While RecordList is null, each call builds a new empty ArrayList, so items added to
             * that returned list are lost and two calls give different objects. Only a non-null
             * list is shared with the bean.
             */
            public List<RecordListBean> getRecordList() {
                return RecordList==null?new ArrayList<RecordListBean>():RecordList;
            }

           public static class RecordListBean {

                /**
                 * Each int id in a record is 0 when not supplied, so 0 cannot be told apart from a
                 * missing value.
                 */
                private int ShouCangId;
                private int SubjectId;
                private int LessonId;
                private int ClassId;
                private int ESubjectId;
                private int EExamId;
                private int ESixColumnID;
                private int EFourColumnID;
                private int EFiveColumnID;
                private int EDirectoryID;
                /**
                 * Every String field of a record has a getter that returns "" for null. getIsGuoQi
                 * is the only one that tests with TextUtils.isEmpty.
                 */
                private String LessonName;
                private String ShiChang;
                private String TwoPath;
                private String ESixColumnIDName;
                private String EFourColumnIDName;
                private String EFiveColumnIDName;
                private String EDirectoryIDName;
                private String MidPath;
                private int IsAllow;
                private int CloseDown;
                private String TsTopUrl;
                private int ClassType;
                private String IsGuoQi;
                private String ClassTypeName;
                private String LearnDate;
                private String HighPath;
                private String EExamIdName;
                private String OnePointHalfPath;
                private String ESubjectIdName;
                private int PlayPosition;

                public int getShouCangId() {
                    return ShouCangId;
                }

                public int getSubjectId() {
                    return SubjectId;
                }

                public int getLessonId() {
                    return LessonId;
                }

                public int getClassId() {
                    return ClassId;
                }

                public int getESubjectId() {
                    return ESubjectId;
                }

                public int getEExamId() {
                    return EExamId;
                }

                public int getESixColumnID() {
                    return ESixColumnID;
                }

                public int getEFourColumnID() {
                    return EFourColumnID;
                }

                public int getEFiveColumnID() {
                    return EFiveColumnID;
                }

                public int getEDirectoryID() {
                    return EDirectoryID;
                }

                public String getLessonName() {
                    return LessonName==null?"":LessonName;
                }

                public String getShiChang() {
                    return ShiChang==null?"":ShiChang;
                }

                public String getTwoPath() {
                    return TwoPath==null?"":TwoPath;
                }

                public String getESixColumnIDName() {
                    return ESixColumnIDName==null?"":ESixColumnIDName;
                }

                public String getEFourColumnIDName() {
                    return EFourColumnIDName==null?"":EFourColumnIDName;
                }

                public String getEFiveColumnIDName() {
                    return EFiveColumnIDName==null?"":EFiveColumnIDName;
                }

                public String getEDirectoryIDName() {
                    return EDirectoryIDName==null?"":EDirectoryIDName;
                }

                public String getMidPath() {
                    return MidPath==null?"":MidPath;
                }

                public int getIsAllow() {
                    return IsAllow;
                }

                public int getCloseDown() {
                    return CloseDown;
                }

                public String getTsTopUrl() {
                    return TsTopUrl==null?"":TsTopUrl;
                }

                public int getClassType() {
                    return ClassType;
                }

                /**
                 * TextUtils.isEmpty is true both for null and for a zero-length string, and both
                 * cases return "". Any other value is returned unchanged, so the result matches
                 * the plain null check used by the other getters.
                 */
                public String getIsGuoQi() {
                    return TextUtils.isEmpty(IsGuoQi)?"":IsGuoQi;
                }

                public String getClassTypeName() {
                    return ClassTypeName==null?"":ClassTypeName;
                }

                public String getLearnDate() {
                    return LearnDate==null?"":LearnDate;
                }

                public String getHighPath() {
                    return HighPath==null?"":HighPath;
                }

                public String getEExamIdName() {
                    return EExamIdName==null?"":EExamIdName;
                }

                public String getOnePointHalfPath() {
                    return OnePointHalfPath==null?"":OnePointHalfPath;
                }

                public String getESubjectIdName() {
                    return ESubjectIdName==null?"":ESubjectIdName;
                }

                /**
                 * PlayPosition is an int, so a position absent from the data reads as 0.
                 */
                public int getPlayPosition() {
                    return PlayPosition;
                }

            }
        }
    }
}
