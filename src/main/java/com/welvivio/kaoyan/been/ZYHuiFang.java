/*
 * Models one response whose payload is a two-level list. The top object carries errCode, errMsg
 * and Result plus a list of ClassListBean. Each ClassListBean holds its own list of
 * ClassTypeListBean with an overlapping set of fields. Only the String and List getters guard
 * against null, and the int getters read 0 when unset. The top class does not implement
 * Serializable, though both nested classes do.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 名称: 回放
 */

public class ZYHuiFang {

    /**
     * The status strings are returned as stored, so they are null when absent.
     */
    private String errCode;
    private String errMsg;
    private String Result;
    private List<ClassListBean> ResultData;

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

    public String getResult() {
        return Result;
    }

    public void setResult(String result) {
        Result = result;
    }

    /**
     * A null ResultData gives a new empty list each call; that list is not stored, so additions to
     * it are lost unless passed to setResultData.
     */
    public List<ClassListBean> getResultData() {
        return ResultData == null ? new ArrayList<>() : ResultData;
    }

    public void setResultData(List<ClassListBean> resultData) {
        ResultData = resultData;
    }

    /**
     * A zero from any int getter here can mean either a real 0 or an unset field.
     */
    public static class ClassListBean implements Serializable {

        private int ClassType;
        private List<ClassTypeListBean> ClassTypeList;
        private String ClassTypeName;
        private int DirectoryId;
        private String DirectoryName;
        private int ExamId;
        private String ExamName;
        /**
         * LessonCount is a String, not a number, and its getter returns "" when null, so callers
         * that need a count must parse it and handle "".
         */
        private String LessonCount;
        private int Type;

        public int getClassType() {
            return ClassType;
        }

        public void setClassType(int classType) {
            ClassType = classType;
        }

        /**
         * A null ClassTypeList yields a fresh empty list on each call, so iterating is safe but
         * changes to it are not kept.
         */
        public List<ClassTypeListBean> getClassTypeList() {
            return ClassTypeList == null ? new ArrayList<>() : ClassTypeList;

        }

        public void setClassTypeList(List<ClassTypeListBean> classTypeList) {
            ClassTypeList = classTypeList;

        }

        public String getClassTypeName() {
            return ClassTypeName == null ? "" : ClassTypeName;

        }

        public void setClassTypeName(String classTypeName) {
            ClassTypeName = classTypeName;
        }

        public int getDirectoryId() {
            return DirectoryId;
        }

        public void setDirectoryId(int directoryId) {
            DirectoryId = directoryId;
        }

        public String getDirectoryName() {
            return DirectoryName == null ? "" : DirectoryName;

        }

        public void setDirectoryName(String directoryName) {
            DirectoryName = directoryName;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int examId) {
            ExamId = examId;
        }

        public String getExamName() {
            return ExamName == null ? "" : ExamName;
        }

        public void setExamName(String examName) {
            ExamName = examName;
        }

        public String getLessonCount() {
            return LessonCount == null ? "" : LessonCount;
        }

        public void setLessonCount(String lessonCount) {
            LessonCount = lessonCount;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }

        /**
         * Repeats the parent's fields and adds ClassShowType and PaiXuOrder. DirectoryId,
         * DirectoryName and LessonCount have getters only.
         */
        public static class ClassTypeListBean implements Serializable {

            private int ClassShowType;
            private int ClassType;
            private String ClassTypeName;
            private int DirectoryId;
            private String DirectoryName;
            private String LessonCount;
            /**
             * An int ordering key with no sorting done in this class; the list order is whatever
             * the list already holds.
             */
            private int PaiXuOrder;
            private int Type;

            public int getClassShowType() {
                return ClassShowType;
            }

            public void setClassShowType(int classShowType) {
                ClassShowType = classShowType;
            }

            public int getClassType() {
                return ClassType;
            }

            public void setClassType(int classType) {
                ClassType = classType;
            }

            public String getClassTypeName() {
                return ClassTypeName == null ? "" : ClassTypeName;
            }

            public void setClassTypeName(String classTypeName) {
                ClassTypeName = classTypeName;
            }

            /**
             * No setter follows, so this value can only come from whatever fills the field
             * directly.
             */
            public int getDirectoryId() {
                return DirectoryId;
            }


            public String getDirectoryName() {
                return DirectoryName == null ? "" : DirectoryName;
            }

            /**
             * Returns "" when null, like the parent's LessonCount getter.
             */
            public String getLessonCount() {
                return LessonCount == null ? "" : LessonCount;
            }


            public int getPaiXuOrder() {
                return PaiXuOrder;
            }

            public void setPaiXuOrder(int paiXuOrder) {
                PaiXuOrder = paiXuOrder;
            }

            public int getType() {
                return Type;
            }

            public void setType(int type) {
                Type = type;
            }
        }
    }
}
