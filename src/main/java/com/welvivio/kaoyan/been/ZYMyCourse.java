/*
 * Models a paged course response: a result string and an error code and message at the top, then a
 * page holder with paging ints, a class list and a lesson list. Every type here implements
 * Serializable and holds only Strings, ints and lists, so the tree can go through Java
 * serialization as long as the stored lists are serializable. Every String getter and both list
 * getters swap null for "" or an empty list. Only lesson entries have a setter for each field, so
 * they can be edited in place, for example to update PlayPosition.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Does not extend BaseResponse. It declares its own Result, errCode and errMsg, which have getters
 * but no setters in this class.
 */
public class ZYMyCourse implements Serializable {

    /**
     * The only top-level field with a setter. getResultData returns null if it was never set, with
     * no fallback, unlike the String getters.
     */
    private ResultDataBean ResultData;
    private String Result;
    private String errCode;
    private String errMsg;

    /**
     * Turns null into "", so callers cannot tell a missing code from an empty one.
     */
    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Same null-to-"" rule, so callers comparing with equals never hit a null receiver.
     */
    public String getResult() {
        return Result == null ? "" : Result;
    }

    /**
     * Getters only. Each paging int reads 0 when unset, so a TotalPage of 0 may mean either absent
     * or truly zero.
     */
    public static class ResultDataBean implements Serializable {

        /**
         * The field is HaveNexPage while its getter is getHaveNextPage. Java serialization records
         * the field name, so renaming the field alone changes the serialized form.
         */
        private int HaveNexPage;
        private int CurrentPage;
        private int PageIndex;
        private int IsShow;
        private int TotalPage;
        private List<ClassListBean> ClassList;
        private List<LessonListBean> LessonList;

        public int getHaveNextPage() {
            return HaveNexPage;
        }

        public int getCurrentPage() {
            return CurrentPage;
        }

        public int getPageIndex() {
            return PageIndex;
        }

        public int getIsShow() {
            return IsShow;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        /**
         * When ClassList is null, builds a fresh empty ArrayList on every call and never stores
         * it, so anything added to it is lost. For example, with ClassList null,
         * getClassList().add(c) followed by getClassList().size() gives 0. When the field is
         * non-null, the stored list itself is returned.
         */
        public List<ClassListBean> getClassList() {
            return ClassList == null ? new ArrayList<ClassListBean>() : ClassList;
        }

        /**
         * Same fallback as getClassList: a new, unstored empty list when the field is null, and
         * the stored list itself otherwise.
         */
        public List<LessonListBean> getLessonList() {
            return LessonList == null ? new ArrayList<LessonListBean>() : LessonList;
        }

        /**
         * Getters only. ClassId and IsCurrentLesson read 0 when absent, and ClassName reads "".
         */
        public static class ClassListBean implements Serializable {

            private int ClassId;
            private int IsCurrentLesson;
            private String ClassName;

            public int getClassId() {
                return ClassId;
            }

            public int getIsCurrentLesson() {
                return IsCurrentLesson;
            }

            public String getClassName() {
                return ClassName == null ? "" : ClassName;
            }
        }

        /**
         * The only type here with a setter for every field, so its entries can be filled or
         * changed after creation. Each String getter maps null to "", and each int reads 0 when
         * unset.
         */
        public static class LessonListBean implements Serializable {

            private int ClassId;
            private String LessonName;
            private String ShiChang;
            private int LessonId;
            private int ClassType;
            private String ClassTypeName;
            /**
             * Four separate path strings, each read as "" when unset. Nothing checks that at least
             * one is filled, so a lesson can read "" for all four.
             */
            private String HighPath;
            private String MidPath;
            private String OnePointHalfPath;
            private String TwoPath;
            private int IsAllow;
            /**
             * The E-prefixed ids and names are independent fields. Setting an id does not update
             * the matching name, and setting a name does not update the id.
             */
            private String EDirectoryIDName;
            private int ESubjectId;
            private String ESubjectIdName;
            private int EDirectoryID;
            private int ESixColumnID;
            private String ESixColumnIDName;
            private String EFiveColumnIDName;
            private int EFiveColumnID;
            private int EExamId;
            private String EExamIdName;
            private String EFourColumnIDName;
            private int EFourColumnID;
            private int IsHaveLearned;
            private int CloseDown;
            private int PlayPosition;
            /**
             * Stored apart from ESubjectId. Neither value is derived from the other.
             */
            private int SubjectId;
            private int ShouCangId;
            private String TsTopUrl;

            public int getClassId() {
                return ClassId;
            }

            public String getLessonName() {
                return LessonName == null ? "" : LessonName;
            }

            public String getShiChang() {
                return ShiChang == null ? "" : ShiChang;
            }

            public int getLessonId() {
                return LessonId;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getClassTypeName() {
                return ClassTypeName == null ? "" : ClassTypeName;
            }

            public String getHighPath() {
                return HighPath == null ? "" : HighPath;
            }

            public String getMidPath() {
                return MidPath == null ? "" : MidPath;
            }

            public String getOnePointHalfPath() {
                return OnePointHalfPath == null ? "" : OnePointHalfPath;
            }

            public String getTwoPath() {
                return TwoPath == null ? "" : TwoPath;
            }

            public int getIsAllow() {
                return IsAllow;
            }

            public String getEDirectoryIDName() {
                return EDirectoryIDName == null ? "" : EDirectoryIDName;
            }

            public int getESubjectId() {
                return ESubjectId;
            }

            public String getESubjectIdName() {
                return ESubjectIdName == null ? "" : ESubjectIdName;
            }

            public int getEDirectoryID() {
                return EDirectoryID;
            }

            public int getESixColumnID() {
                return ESixColumnID;
            }

            public String getESixColumnIDName() {
                return ESixColumnIDName == null ? "" : ESixColumnIDName;
            }

            public String getEFiveColumnIDName() {
                return EFiveColumnIDName == null ? "" : EFiveColumnIDName;
            }

            public int getEFiveColumnID() {
                return EFiveColumnID;
            }

            public int getEExamId() {
                return EExamId;
            }

            public String getEExamIdName() {
                return EExamIdName == null ? "" : EExamIdName;
            }

            public String getEFourColumnIDName() {
                return EFourColumnIDName == null ? "" : EFourColumnIDName;
            }

            public int getEFourColumnID() {
                return EFourColumnID;
            }

            public int getIsHaveLearned() {
                return IsHaveLearned;
            }

            public int getCloseDown() {
                return CloseDown;
            }

            public int getPlayPosition() {
                return PlayPosition;
            }

            /**
             * Overwrites the stored position directly with no range check, so a negative or
             * oversized value is kept as given.
             */
            public void setPlayPosition(int playPosition) {
                PlayPosition = playPosition;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            public int getShouCangId() {
                return ShouCangId;
            }

            public String getTsTopUrl() {
                return TsTopUrl == null ? "" : TsTopUrl;
            }

            /**
             * These setters store values as given. Passing null to a String setter still reads
             * back as "" through its getter, because the fallback lives in the getter.
             */
            public void setClassId(int classId) {
                ClassId = classId;
            }

            public void setLessonName(String lessonName) {
                LessonName = lessonName;
            }

            public void setShiChang(String shiChang) {
                ShiChang = shiChang;
            }

            public void setLessonId(int lessonId) {
                LessonId = lessonId;
            }

            public void setClassType(int classType) {
                ClassType = classType;
            }

            public void setClassTypeName(String classTypeName) {
                ClassTypeName = classTypeName;
            }

            public void setHighPath(String highPath) {
                HighPath = highPath;
            }

            public void setMidPath(String midPath) {
                MidPath = midPath;
            }

            public void setOnePointHalfPath(String onePointHalfPath) {
                OnePointHalfPath = onePointHalfPath;
            }

            public void setTwoPath(String twoPath) {
                TwoPath = twoPath;
            }

            public void setIsAllow(int isAllow) {
                IsAllow = isAllow;
            }

            public void setEDirectoryIDName(String EDirectoryIDName) {
                this.EDirectoryIDName = EDirectoryIDName;
            }

            public void setESubjectId(int ESubjectId) {
                this.ESubjectId = ESubjectId;
            }

            public void setESubjectIdName(String ESubjectIdName) {
                this.ESubjectIdName = ESubjectIdName;
            }

            public void setEDirectoryID(int EDirectoryID) {
                this.EDirectoryID = EDirectoryID;
            }

            public void setESixColumnID(int ESixColumnID) {
                this.ESixColumnID = ESixColumnID;
            }

            public void setESixColumnIDName(String ESixColumnIDName) {
                this.ESixColumnIDName = ESixColumnIDName;
            }

            public void setEFiveColumnIDName(String EFiveColumnIDName) {
                this.EFiveColumnIDName = EFiveColumnIDName;
            }

            public void setEFiveColumnID(int EFiveColumnID) {
                this.EFiveColumnID = EFiveColumnID;
            }

            public void setEExamId(int EExamId) {
                this.EExamId = EExamId;
            }

            public void setEExamIdName(String EExamIdName) {
                this.EExamIdName = EExamIdName;
            }

            public void setEFourColumnIDName(String EFourColumnIDName) {
                this.EFourColumnIDName = EFourColumnIDName;
            }

            public void setEFourColumnID(int EFourColumnID) {
                this.EFourColumnID = EFourColumnID;
            }

            public void setIsHaveLearned(int isHaveLearned) {
                IsHaveLearned = isHaveLearned;
            }

            public void setCloseDown(int closeDown) {
                CloseDown = closeDown;
            }

            public void setSubjectId(int subjectId) {
                SubjectId = subjectId;
            }

            public void setShouCangId(int shouCangId) {
                ShouCangId = shouCangId;
            }

            /**
             * Null is accepted and stored. getTsTopUrl then returns "".
             */
            public void setTsTopUrl(String tsTopUrl) {
                TsTopUrl = tsTopUrl;
            }
        }
    }
}
