/*
 * Models a response whose ResultData is a list of ResultDataBean entries. Each entry names a
 * directory and an exam and carries a TExamTypeList of TExamTypeListBean items. The outer class
 * and both nested classes are Serializable. List getters return a fresh empty ArrayList when the
 * field is null, and most String getters return "" for null. getImgUrl, getResult and the error
 * getters return the stored value, null included.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 公共考试类型
 */
public class ZYCommonExamType implements Serializable {
    private String Result;
    private String errCode;
    private String errMsg;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        // While ResultData is null, each call returns a new empty list, so entries added to it are
        // not kept. setResultData stores the caller's list directly.
        return ResultData==null?new ArrayList<ResultDataBean>():ResultData;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    @Override
    public String toString() {
        // ResultData prints through each element's toString. ResultDataBean does not override it,
        // so each element appears in Object's class-name-and-hash form.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    /**
     * Every field here has a setter, unlike TExamTypeListBean, which leaves several fields without
     * one.
     */
    public static class ResultDataBean implements Serializable {

        private int DirectoryId;
        private String DirectoryName;
        private int ExamId;
        private String ExamName;
        private List<TExamTypeListBean> TExamTypeList;

        public int getDirectoryId() {
            return DirectoryId;
        }

        public String getDirectoryName() {
            return DirectoryName==null?"":DirectoryName;
        }

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName==null?"":ExamName;
        }

        public List<TExamTypeListBean> getTExamTypeList() {
            return TExamTypeList==null?new ArrayList<TExamTypeListBean>():TExamTypeList;
        }

        public void setDirectoryId(int DirectoryId) {
            this.DirectoryId = DirectoryId;
        }

        public void setDirectoryName(String DirectoryName) {
            this.DirectoryName = DirectoryName;
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setTExamTypeList(List<TExamTypeListBean> TExamTypeList) {
            this.TExamTypeList = TExamTypeList;
        }

        /**
         * DirectoryId, DirectoryName, PaperCount and SubjectId have getters but no setters, so
         * they hold only what was put in from outside this class. ImgUrl, TExamType, TExamTypeName
         * and Type can be set.
         */
        public static class TExamTypeListBean implements Serializable {

            private int TExamType;
            private String TExamTypeName;
            private int Type;
            private int DirectoryId;
            private String ImgUrl;
            private String DirectoryName;
            private String PaperCount;

            public int getDirectoryId() {
                return DirectoryId;
            }

            public String getDirectoryName() {
                return DirectoryName==null?"":DirectoryName;
            }

            /**
             * Returns the stored value, null included, unlike the other String getters in this
             * class.
             */
            public String getImgUrl() {
                return ImgUrl;
            }

            public String getPaperCount() {
                return PaperCount==null?"":PaperCount;
            }

            public int getSubjectId() {
                return SubjectId;
            }

            /**
             * Declared after its getter, which Java allows since field order does not affect
             * access. It defaults to 0 when never set.
             */
            private int SubjectId;

            public int getTExamType() {
                return TExamType;
            }

            public String getTExamTypeName() {
                return TExamTypeName==null?"":TExamTypeName;
            }

            public int getType() {
                return Type;
            }



            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public void setTExamType(int TExamType) {
                this.TExamType = TExamType;
            }

            public void setTExamTypeName(String TExamTypeName) {
                this.TExamTypeName = TExamTypeName;
            }

            public void setType(int Type) {
                this.Type = Type;
            }
        }
    }
}
