/*
 * Holds a response whose payload is a list of ResultDataBean entries, each naming a directory and
 * an exam and carrying a list of ClassTypeListBean rows. The list getters return a new empty list
 * when the field is null and the nested string getters return "", while the outer Result and error
 * getters return stored values, null included. Unlike ZYChooseClass, ResultData here is a list
 * rather than a single object.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYClass implements Serializable {

    private String Result;
    private String errCode;
    private String errMsg;
    /**
     * Set through setResultData. getResultData returns this list itself, so edits made through it
     * change the bean.
     */
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public List<ResultDataBean> getResultData() {
        // When ResultData is null, a new unsaved empty list comes back, so adding to it has no
        // effect on the bean.
        return ResultData == null ? new ArrayList<ResultDataBean>() : ResultData;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * The names start with a lowercase e (geterrCode, geterrMsg), and there are no matching
     * setters. Both may return null.
     */
    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class ResultDataBean implements Serializable{

        private int DirectoryId;
        private int ExamId;
        private String DirectoryName;
        private String ExamName;
        private int Type;
        private List<ClassTypeListBean> ClassTypeList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public void setDirectoryId(int DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public int getExamId() {
            return ExamId;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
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

        public int getType() {
            return Type;
        }

        public void setType(int Type) {
            this.Type = Type;
        }

        public List<ClassTypeListBean> getClassTypeList() {
            return ClassTypeList == null ? new ArrayList<ClassTypeListBean>() : ClassTypeList;
        }

        public void setClassTypeList(List<ClassTypeListBean> ClassTypeList) {
            this.ClassTypeList = ClassTypeList;
        }

        /**
         * Has the same fields as ZYChooseClass's ClassTypeListBean without IsLearn, but it is a
         * separate class, so its instances cannot be passed where the other type is expected.
         */
        public static class ClassTypeListBean implements Serializable{

            private int DirectoryId;
            private int ClassType;
            private String DirectoryName;
            private int ClassShowType;
            private int PaiXuOrder;
            /**
             * LessonCount has no setter and reads "" when null, whereas ZYChooseClass's
             * ClassTypeListBean returns "0".
             */
            private String LessonCount;
            private String ClassTypeName;
            private int Type;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public void setDirectoryId(int DirectoryId) {
                this.DirectoryId = DirectoryId;
            }

            public int getClassType() {
                return ClassType;
            }

            public void setClassType(int ClassType) {
                this.ClassType = ClassType;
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

            public String getLessonCount() {
                return LessonCount == null ? "" : LessonCount;
            }

            public String getClassTypeName() {
                return ClassTypeName == null ? "" : ClassTypeName;
            }

            public void setClassTypeName(String ClassTypeName) {
                this.ClassTypeName = ClassTypeName;
            }

            public int getType() {
                return Type;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
