/*
 * Response envelope with errCode, errMsg and Result strings around a ResultData object that splits
 * ModeBean entries into two lists, YiCanYuList and WeiCanYuList. Each nested class is static, so
 * it can be created without an outer instance, and every accessor hands back or stores the exact
 * reference it was given, with no copying or checks.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ModeMyModeBean {

    /**
     * All three status fields are Strings; no method here interprets them, so callers decide what
     * counts as success.
     */
    private String errCode;
    private String errMsg;
    private String Result;
    private ResultDataBean ResultData;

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

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    /**
     * Either list is null when never set, and an empty list and a null list are distinct states
     * that callers must both handle.
     */
    public static class ResultDataBean {
        private List<ModeBean> YiCanYuList;
        private List<ModeBean> WeiCanYuList;

        /**
         * Returns the stored list object itself, so changes made through it alter this bean's
         * data.
         */
        public List<ModeBean> getYiCanYuList() {
            return YiCanYuList;
        }

        public void setYiCanYuList(List<ModeBean> yiCanYuList) {
            YiCanYuList = yiCanYuList;
        }

        public List<ModeBean> getWeiCanYuList() {
            return WeiCanYuList;
        }

        public void setWeiCanYuList(List<ModeBean> weiCanYuList) {
            WeiCanYuList = weiCanYuList;
        }

        public static class ModeBean {

            private String StratTime;
            private String EndTime;
            /**
             * A double allows fractional scores; it defaults to 0.0 when absent, which reads the
             * same as a real zero.
             */
            private double ExamScore;
            private String PaperName;
            private String ExamName;
            private int Rid;

            public String getStratTime() {
                return StratTime;
            }

            public void setStratTime(String stratTime) {
                StratTime = stratTime;
            }

            public String getEndTime() {
                return EndTime;
            }

            public void setEndTime(String endTime) {
                EndTime = endTime;
            }

            public double getExamScore() {
                return ExamScore;
            }

            public void setExamScore(double examScore) {
                ExamScore = examScore;
            }

            public String getPaperName() {
                return PaperName;
            }

            public void setPaperName(String paperName) {
                PaperName = paperName;
            }

            public String getExamName() {
                return ExamName;
            }

            public void setExamName(String examName) {
                ExamName = examName;
            }

            public int getRid() {
                return Rid;
            }

            public void setRid(int rid) {
                Rid = rid;
            }
        }
    }
}
