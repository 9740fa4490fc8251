/*
 * Holds a paged course reply: top-level Result, errCode and errMsg strings plus a ResultDataBean
 * payload. The payload carries paging numbers and two lists, one of ClassListBean entries and one
 * of LessonListBean entries. Every type here implements Serializable, so a whole tree can pass
 * through Java serialization, which needs each object reachable from its fields to be serializable
 * as well. The outer getters and ClassListBean's name getters turn null strings into "", and the
 * list getters turn null into empty lists. LessonListBean's String getters return null as stored.
 * Numeric fields are primitives, so an absent value reads as 0, not null.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYCourse implements Serializable {

    /**
     * Kept raw; getResult maps null to "", so a call such as getResult().equals(x) cannot throw on
     * a missing value.
     */
    private String Result;
    /**
     * errCode and errMsg follow the same rule: their getters return "" when the field is null, so
     * an absent value and an empty value look alike to callers.
     */
    private String errCode;
    private String errMsg;
    /**
     * Payload with no null guard: getResultData returns null when it is absent, so callers must
     * check it before calling any of its getters.
     */
    private ResultDataBean ResultData;

    public String getErrCode() {

        if (this.errCode == null) {
            return "";
        } else {
            return this.errCode;
        }
    }

    public String getErrMsg() {
        if (this.errMsg == null) {
            return "";
        } else {
            return this.errMsg;
        }
    }

    public String getResult() {
        if (this.Result == null) {
            return "";
        } else {
            return this.Result;
        }
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    /**
     * Replaces the payload reference outright; nothing from the previous ResultDataBean is carried
     * over.
     */
    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }


    /**
     * Paging payload. TotalPage, PageIndex, HaveNextPage and IsShow are handed back exactly as
     * stored, with no arithmetic or range check here, so a PageIndex of 3 with a TotalPage of 2 is
     * passed on unchanged.
     */
    public static class ResultDataBean implements Serializable {

        private int TotalPage;

        /**
         * Both lists may be null when absent; their getters substitute an empty list so callers
         * can loop without a null check.
         */
        private List<LessonListBean> LessonList;
        private List<ClassListBean> ClassList;

        private int HaveNextPage;

        private int PageIndex;

        private int IsShow;

        /**
         * Raw int, 0 when never set, since there is no setter or default other than the
         * language's.
         */
        public int getHaveNextPage() {
            return this.HaveNextPage;
        }

        public int getPageIndex() {
            return this.PageIndex;
        }

        public int getTotalPage() {
            return this.TotalPage;
        }

        /**
         * Builds a new empty ArrayList on every call while ClassList is null, so additions to it
         * are not kept: getClassList().add(x) followed by getClassList().size() still yields 0.
         * When the field is set, the stored list itself is returned, so changes made through it
         * are seen by every later caller.
         */
        public List<ClassListBean> getClassList() {
            if (this.ClassList == null) {
                return new ArrayList<>();
            }
            return this.ClassList;
        }

        public int getIsShow() {
            return this.IsShow;
        }

        /**
         * Same null rule as getClassList: a missing LessonList yields a throwaway empty list,
         * while a present one is returned by reference.
         */
        public List<LessonListBean> getLessonList() {

            if (this.LessonList == null) {
                return new ArrayList<>();
            }
            return this.LessonList;
        }


        /**
         * One entry of ClassList. Only PaiXuOrder, FiveId and ClassShowType have setters, so these
         * three can be changed after the entry is filled; the other fields can only be read.
         */
        public static class ClassListBean implements Serializable {

            private int ClassId;
            private String ClassName;
            private int ClassShowType;
            private int IsCurrentLesson;
            private int FiveId;
            private int PaiXuOrder;
            /**
             * IsGuoQi is a String, unlike the int fields beside it, so any check on it is a text
             * comparison.
             */
            private String IsGuoQi;

            /**
             * TextUtils.isEmpty is true for both null and "", so both cases return "", and any
             * other value comes back unchanged.
             */
            public String getIsGuoQi() {

                if (TextUtils.isEmpty(IsGuoQi)) {
                    return "";
                } else {
                    return IsGuoQi;
                }
            }

            public int getPaiXuOrder() {
                return this.PaiXuOrder;
            }

            public void setPaiXuOrder(int PaiXuOrder) {
                this.PaiXuOrder = PaiXuOrder;
            }

            public int getFiveId() {
                return this.FiveId;
            }

            public void setFiveId(int FiveId) {
                this.FiveId = FiveId;
            }

            public int getClassId() {
                return ClassId;
            }

            /**
             * Null becomes "", so the name can be concatenated or compared without a null check.
             */
            public String getClassName() {
                if (this.ClassName == null) {
                    return "";
                } else {
                    return this.ClassName;
                }
            }

            public int getClassShowType() {
                return ClassShowType;
            }

            public void setClassShowType(int value) {
                this.ClassShowType = value;
            }

            /**
             * Raw int with no setter, so it keeps whatever value the entry was filled with, or 0.
             */
            public int getIsCurrentLesson() {
                return IsCurrentLesson;
            }
        }


        /**
         * One entry of LessonList. Unlike ClassListBean, every String getter here returns the
         * field as stored, null included, so callers must check for null themselves; int fields
         * read 0 when absent.
         */
        public static class LessonListBean implements Serializable {

            private int ClassId;
            private int LessonId;
            private String LessonName;
            private int EExamId;
            private String EExamIdName;
            private int ESubjectId;
            private String ESubjectIdName;
            private int EDirectoryID;
            private String EDirectoryIDName;
            private int EFourColumnID;
            private String EFourColumnIDName;
            private int EFiveColumnID;
            private String EFiveColumnIDName;
            private int ESixColumnID;
            private String ESixColumnIDName;
            /**
             * TsTopUrl, KeShi and ShiChang are plain Strings with no null mapping in their
             * getters.
             */
            private String TsTopUrl;
            private String KeShi;
            private String ShiChang;
            private int IsHaveLearned;
            private int PlayPosition;
            private int CloseDown;
            private int IsAllow;
            private int ClassType;
            private String ClassTypeName;
            /**
             * All HF fields are Strings, even HFNum and HFDuration, so any numeric use needs
             * parsing by the caller, after a null check.
             */
            private String HFUrl;
            private String HFNum;
            private String HFDomain;
            private String HFDuration;
            private String HFType;
            private String HFStatus;
            private String HFServiceType;
            private String HFToken;
            /**
             * MidPath, TwoPath, HighPath and OnePointHalfPath are four independent Strings;
             * nothing here checks that any of them is set or picks one.
             */
            private String MidPath;
            private String TwoPath;
            private String HighPath;
            private String OnePointHalfPath;
            private int ShouCangId;
            private int SubjectId;
            /**
             * Public and also read through getOrderId, so it can be assigned directly even though
             * it has no setter, unlike LessonId and KeShi, which can only be read.
             */
            public int OrderId;

            /**
             * No setter: LessonId keeps the value the entry was filled with, or 0.
             */
            public int getLessonId() {
                return LessonId;
            }

            public int getClassId() {
                return ClassId;
            }

            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public String getLessonName() {
                return LessonName;
            }

            public void setLessonName(String LessonName) {
                this.LessonName = LessonName;
            }

            public int getEExamId() {
                return EExamId;
            }

            public void setEExamId(int EExamId) {
                this.EExamId = EExamId;
            }

            public String getEExamIdName() {
                return EExamIdName;
            }

            public void setEExamIdName(String EExamIdName) {
                this.EExamIdName = EExamIdName;
            }

            public int getESubjectId() {
                return ESubjectId;
            }

            public void setESubjectId(int ESubjectId) {
                this.ESubjectId = ESubjectId;
            }

            public String getESubjectIdName() {
                return ESubjectIdName;
            }

            public void setESubjectIdName(String ESubjectIdName) {
                this.ESubjectIdName = ESubjectIdName;
            }

            public int getEDirectoryID() {
                return EDirectoryID;
            }

            public void setEDirectoryID(int EDirectoryID) {
                this.EDirectoryID = EDirectoryID;
            }

            public String getEDirectoryIDName() {
                return EDirectoryIDName;
            }

            public void setEDirectoryIDName(String EDirectoryIDName) {
                this.EDirectoryIDName = EDirectoryIDName;
            }

            public int getEFourColumnID() {
                return EFourColumnID;
            }

            public void setEFourColumnID(int EFourColumnID) {
                this.EFourColumnID = EFourColumnID;
            }

            public String getEFourColumnIDName() {
                return EFourColumnIDName;
            }

            public void setEFourColumnIDName(String EFourColumnIDName) {
                this.EFourColumnIDName = EFourColumnIDName;
            }

            public int getEFiveColumnID() {
                return EFiveColumnID;
            }

            public void setEFiveColumnID(int EFiveColumnID) {
                this.EFiveColumnID = EFiveColumnID;
            }

            public String getEFiveColumnIDName() {
                return EFiveColumnIDName;
            }

            public void setEFiveColumnIDName(String EFiveColumnIDName) {
                this.EFiveColumnIDName = EFiveColumnIDName;
            }

            public int getESixColumnID() {
                return ESixColumnID;
            }

            public void setESixColumnID(int ESixColumnID) {
                this.ESixColumnID = ESixColumnID;
            }

            public String getESixColumnIDName() {
                return ESixColumnIDName;
            }

            public void setESixColumnIDName(String ESixColumnIDName) {
                this.ESixColumnIDName = ESixColumnIDName;
            }

            public String getTsTopUrl() {
                return TsTopUrl;
            }

            public void setTsTopUrl(String TsTopUrl) {
                this.TsTopUrl = TsTopUrl;
            }

            /**
             * Getter only; KeShi may come back null.
             */
            public String getKeShi() {
                return KeShi;
            }

            public String getShiChang() {
                return ShiChang;
            }

            public void setShiChang(String ShiChang) {
                this.ShiChang = ShiChang;
            }

            public int getIsHaveLearned() {
                return IsHaveLearned;
            }

            public void setIsHaveLearned(int IsHaveLearned) {
                this.IsHaveLearned = IsHaveLearned;
            }

            /**
             * Stored exactly as given; no clamping, so a negative or oversized position is kept as
             * is.
             */
            public int getPlayPosition() {
                return PlayPosition;
            }

            public void setPlayPosition(int PlayPosition) {
                this.PlayPosition = PlayPosition;
            }

            public int getCloseDown() {
                return CloseDown;
            }

            public void setCloseDown(int CloseDown) {
                this.CloseDown = CloseDown;
            }

            public int getIsAllow() {
                return IsAllow;
            }

            public void setIsAllow(int IsAllow) {
                this.IsAllow = IsAllow;
            }

            public int getClassType() {
                return ClassType;
            }

            public void setClassType(int ClassType) {
                this.ClassType = ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName;
            }

            public void setClassTypeName(String ClassTypeName) {
                this.ClassTypeName = ClassTypeName;
            }

            public String getHFUrl() {
                return HFUrl;
            }

            public void setHFUrl(String HFUrl) {
                this.HFUrl = HFUrl;
            }

            public String getHFNum() {
                return HFNum;
            }

            public void setHFNum(String HFNum) {
                this.HFNum = HFNum;
            }

            public String getHFDomain() {
                return HFDomain;
            }

            public void setHFDomain(String HFDomain) {
                this.HFDomain = HFDomain;
            }

            public String getHFDuration() {
                return HFDuration;
            }

            public void setHFDuration(String HFDuration) {
                this.HFDuration = HFDuration;
            }

            public String getHFType() {
                return HFType;
            }

            public void setHFType(String HFType) {
                this.HFType = HFType;
            }

            public String getHFStatus() {
                return HFStatus;
            }

            public void setHFStatus(String HFStatus) {
                this.HFStatus = HFStatus;
            }

            public String getHFServiceType() {
                return HFServiceType;
            }

            public void setHFServiceType(String HFServiceType) {
                this.HFServiceType = HFServiceType;
            }

            public String getHFToken() {
                return HFToken;
            }

            public void setHFToken(String HFToken) {
                this.HFToken = HFToken;
            }

            public String getMidPath() {
                return MidPath;
            }

            public void setMidPath(String MidPath) {
                this.MidPath = MidPath;
            }

            public String getTwoPath() {
                return TwoPath;
            }

            public void setTwoPath(String TwoPath) {
                this.TwoPath = TwoPath;
            }

            public String getHighPath() {
                return HighPath;
            }

            public void setHighPath(String HighPath) {
                this.HighPath = HighPath;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath;
            }

            public void setOnePointHalfPath(String OnePointHalfPath) {
                this.OnePointHalfPath = OnePointHalfPath;
            }

            /**
             * Reads the public OrderId field, so a direct write to the field is visible here at
             * once.
             */
            public int getOrderId() {
                return OrderId;
            }

            public int getShouCangId() {
                return ShouCangId;
            }

            public void setShouCangId(int ShouCangId) {
                this.ShouCangId = ShouCangId;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public void setSubjectId(int SubjectId) {
                this.SubjectId = SubjectId;
            }
        }
    }
}
