/*
 * Models a response whose ResultDataBean holds a TopInfoBean summary and a ClassList of
 * PaperListBean entries. Each entry holds ClassTypelBean items, and each of those holds
 * PaperTypeBean items, forming a four-level tree. The outer class is not Serializable but every
 * nested class is, so a ResultDataBean subtree can be handed on as a Serializable value by itself.
 * List getters give a fresh empty ArrayList for null and TopInfoBean's String getters give "". The
 * other String getters return null as stored.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYCommonClassBean {

    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

    /**
     * errCode, errMsg and Result are returned as stored, so each can be null.
     */
    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    /**
     * Can be null; the setter below is the only code in this file that replaces the payload.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

    public static class ResultDataBean implements Serializable {
        private List<PaperListBean> ClassList;
        private TopInfoBean TopInfo;
        /**
         * A null ClassList yields a new empty ArrayList on every call, so iterating is safe but
         * additions to the result are not kept. ResultDataBean has no setters, so ClassList and
         * TopInfo hold only what was put in from outside this class.
         */
        public List<PaperListBean> getClassList() {
            return ClassList==null?new ArrayList<PaperListBean>():ClassList;
        }

        /**
         * Returns null when TopInfo is absent, unlike getClassList.
         */
        public TopInfoBean getTopInfo() {
            return TopInfo;
        }

        public static class TopInfoBean implements Serializable {

            /**
             * These int counters default to 0 when not supplied, and callers cannot tell that
             * apart from a real zero.
             */
            private int TotalCount;
            private String ExamTime;
            private String KaoShiText;
            private int IsKaoShi;
            private String LastExamPaper;
            private int LastExamRecordPaperId;
            private int RightPercent;

            public int getTotalCount() {
                return TotalCount;
            }

            /**
             * TopInfoBean's String getters turn null into "", so their values can be shown without
             * a null check.
             */
            public String getExamTime() {
                return ExamTime==null?"":ExamTime;
            }

            public String getKaoShiText() {
                return KaoShiText==null?"":KaoShiText;
            }

            public int getIsKaoShi() {
                return IsKaoShi;
            }

            public String getLastExamPaper() {
                return LastExamPaper==null?"":LastExamPaper;
            }

            public int getLastExamRecordPaperId() {
                return LastExamRecordPaperId;
            }

            public int getRightPercent() {
                return RightPercent;
            }

        }

        /**
         * Although it holds ClassList entries, this class has a setter for every field, so callers
         * can build or edit entries in memory.
         */
        public static class PaperListBean implements Serializable {

            private int ExamId;
            private String ExamName;
            private int DirectoryId;
            private String DirectoryName;
            private int ExamErrorCount;
            private List<ClassTypelBean> ClassTypeList;

            public int getExamId() {
                return ExamId;
            }

            /**
             * Returns null when ExamName is unset; this level has no "" fallback.
             */
            public String getExamName() {
                return ExamName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public int getExamErrorCount() {
                return ExamErrorCount;
            }

            /**
             * While ClassTypeList is null, each call returns a distinct empty list, including
             * after setClassTypeList(null). Add items through setClassTypeList rather than through
             * this result.
             */
            public List<ClassTypelBean> getClassTypeList() {
                return ClassTypeList==null?new ArrayList<ClassTypelBean>():ClassTypeList;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public void setExamErrorCount(int ExamErrorCount) {
                this.ExamErrorCount = ExamErrorCount;
            }

            public void setClassTypeList(List<ClassTypelBean> ClassTypeList) {
                this.ClassTypeList = ClassTypeList;
            }
        }

        /**
         * Repeats DirectoryId, DirectoryName and ExamErrorCount from PaperListBean. The two levels
         * keep separate copies, so setting one does not change the other.
         */
        public static class ClassTypelBean implements Serializable {

            private String ClassTypeName;
            private int DirectoryId;
            private int ExamErrorCount;
            private int Lessonid;
            private int Type;
            private String ImgUrl;
            private String DirectoryName;
            private int ClassType;
            /**
             * LessonCount is a String while Lessonid is an int, so the count is kept in whatever
             * text form it arrives.
             */
            private String LessonCount;
            private int ClassError;
            private List<PaperTypeBean> PaperType;

            public String getClassTypeName() {
                return ClassTypeName;
            }

            public int getDirectoryId() {
                return DirectoryId;
            }

            public int getExamErrorCount() {
                return ExamErrorCount;
            }

            public int getLessonid() {
                return Lessonid;
            }

            public int getType() {
                return Type;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public String getDirectoryName() {
                return DirectoryName;
            }

            public int getClassType() {
                return ClassType;
            }

            public String getLessonCount() {
                return LessonCount;
            }

            public int getClassError() {
                return ClassError;
            }

            /**
             * Same fallback as the other list getters: a fresh empty ArrayList while PaperType is
             * null.
             */
            public List<PaperTypeBean> getPaperType() {
                return PaperType==null?new ArrayList<PaperTypeBean>():PaperType;
            }

            public void setClassTypeName(String ClassTypeName) {
                this.ClassTypeName = ClassTypeName;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public void setExamErrorCount(int ExamErrorCount) {
                this.ExamErrorCount = ExamErrorCount;
            }

            public void setLessonid(int Lessonid) {
                this.Lessonid = Lessonid;
            }

            public void setType(int Type) {
                this.Type = Type;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public void setDirectoryName(String DirectoryName) {
                this.DirectoryName = DirectoryName;
            }

            public void setClassType(int ClassType) {
                this.ClassType = ClassType;
            }

            public void setLessonCount(String LessonCount) {
                this.LessonCount = LessonCount;
            }

            public void setClassError(int ClassError) {
                this.ClassError = ClassError;
            }

            public void setPaperType(List<PaperTypeBean> PaperType) {
                this.PaperType = PaperType;
            }
        }

        /**
         * Leaf of the tree: a name and an int code, both settable, with no further nesting.
         */
        public static class PaperTypeBean implements Serializable {

            private String PaperTypeName;
            private int PaperType;

            public String getPaperTypeName() {
                return PaperTypeName;
            }

            public int getPaperType() {
                return PaperType;
            }

            public void setPaperTypeName(String PaperTypeName) {
                this.PaperTypeName = PaperTypeName;
            }

            public void setPaperType(int PaperType) {
                this.PaperType = PaperType;
            }
        }
    }
}
