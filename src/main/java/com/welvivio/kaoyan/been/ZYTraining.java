/*
 * Holds a response with a result flag, error text and an ExamList of ZYTrainingBeen entries, each
 * giving an exam name, a numeric id and a URL.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ZYTraining {

    private String Result;
    private String errMsg, errCode;
    private List<ZYTrainingBeen> ExamList;

    public List<ZYTrainingBeen> getExamList() {
        // Returns the field as is, so callers get null rather than an empty list when no exams
        // were given.
        return ExamList;
    }

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public static class ZYTrainingBeen {

        private String ExamName;
        /**
         * An int, so an absent id reads as 0.
         */
        private int ExamId;
        private String Url;

        public int getExamId() {
            return ExamId;
        }

        public String getExamName() {
            return ExamName;
        }

        public String getUrl() {
            return Url;
        }

        @Override
        public String toString() {
            return "{" +
                    "ExamName=" + ExamName +
                    ", ExamId=" + ExamId +
                    ", Url=" + Url +
                    "}";
        }
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", ExamList=" + ExamList +
                "}";
    }
}
