/*
 * Holds a two-level reply: a list of ResultDataBean groups, each with an ExamId, an ExamName and a
 * SubList of SubListBean entries. Those entries carry their own ExamId and ExamName plus ErrorNum
 * and NextLevel. List and name getters never return null: missing lists become new empty lists and
 * missing names become "". Status strings come back as stored, and int fields read 0 when unset.
 * Every type is Serializable, so the full tree can pass through Java serialization.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYErrorPaper implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<ResultDataBean> ResultData;

    public String getResult() {
        return this.Result;
    }

    /**
     * Builds a fresh empty list on each call while ResultData is null, so a loop over it runs zero
     * times and anything added to it is lost.
     */
    public List<ResultDataBean> getResultData() {

        if (this.ResultData == null) {
            return new ArrayList<>();
        } else {
            return this.ResultData;
        }
    }

    public String geterrCode() {
        return this.errCode;
    }

    public String geterrMsg() {
        return this.errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    @Override
    public String toString() {
        // ResultDataBean has no toString, so each list element prints as its class name and hash
        // code.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean implements Serializable {

        private int ExamId;
        private String ExamName;
        private List<SubListBean> SubList;

        public int getExamId() {
            return this.ExamId;
        }

        public String getExamName() {

            if (this.ExamName == null) {
                return "";
            } else {
                return this.ExamName;
            }
        }

        /**
         * Same null rule as getResultData: an absent SubList gives a new, unshared empty list.
         */
        public List<SubListBean> getSubList() {

            if (this.SubList == null) {
                return new ArrayList<>();
            } else {
                return this.SubList;
            }
        }

        public void setExamId(int ExamId) {
            this.ExamId = ExamId;
        }

        public void setExamName(String ExamName) {
            this.ExamName = ExamName;
        }

        public void setSubList(List<SubListBean> SubList) {
            this.SubList = SubList;
        }

        public static class SubListBean implements Serializable {

            private int ExamId;
            private String ExamName;
            /**
             * ErrorNum is an int here, while ZYErrorPaperDetail keeps its ErrorNum as a String.
             */
            private int ErrorNum;
            private int NextLevel;

            public int getErrorNum() {
                return this.ErrorNum;
            }

            public int getExamId() {
                return this.ExamId;
            }

            public String getExamName() {

                if (this.ExamName == null) {
                    return "";
                } else {
                    return this.ExamName;
                }
            }

            public int getNextLevel() {
                return this.NextLevel;
            }

            public void setErrorNum(int ErrorNum) {
                this.ErrorNum = ErrorNum;
            }

            public void setExamId(int ExamId) {
                this.ExamId = ExamId;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setNextLevel(int NextLevel) {
                this.NextLevel = NextLevel;
            }
        }
    }
}
