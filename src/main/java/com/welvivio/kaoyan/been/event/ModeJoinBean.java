/*
 * Carries a status result, an error code and message, and a ResultDataBean that holds two lists,
 * WeiCanYuList and YiCanYuList. Both lists share the ModeMyJoinBean item type. Each item describes
 * one exam paper entry with times, names, a score, a PaiMing string and ids. Every getter returns
 * the raw field, so ResultData, either list or any string may be null until its setter runs.
 */
package com.welvivio.kaoyan.been.event;

import java.util.List;

public class ModeJoinBean {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * Null until setResultData is called, so a chain such as getResultData().getWeiCanYuList()
     * must check both levels.
     */
    private ResultDataBean ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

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

    public static class ResultDataBean {
        /**
         * Both lists use the same ModeMyJoinBean type, so one item layout serves either list.
         */
        private List<ModeMyJoinBean> WeiCanYuList;
        private List<ModeMyJoinBean> YiCanYuList;

        public List<ModeMyJoinBean> getWeiCanYuList() {
            return WeiCanYuList;
        }

        public List<ModeMyJoinBean> getYiCanYuList() {
            return YiCanYuList;
        }

        public void setWeiCanYuList(List<ModeMyJoinBean> WeiCanYuList) {
            this.WeiCanYuList = WeiCanYuList;
        }

        public void setYiCanYuList(List<ModeMyJoinBean> YiCanYuList) {
            this.YiCanYuList = YiCanYuList;
        }

        public static class ModeMyJoinBean {

            private String EndTime;
            private String ExamName;
            /**
             * A double, so a score such as 87.5 keeps its fraction; it reads 0.0 when never set.
             */
            private double ExamScore;
            /**
             * A String, not a number, so ordering by it compares text: "10" sorts before "9".
             */
            private String PaiMing;
            private int PaperId;
            private String PaperName;
            /**
             * Rid and PaperId are ints that read 0 when never set.
             */
            private int Rid;
            /**
             * Both times are kept as strings, so no format is checked in this class.
             */
            private String StratTime;

            public String getEndTime() {
                return EndTime;
            }

            public String getExamName() {
                return ExamName;
            }

            public double getExamScore() {
                return ExamScore;
            }

            public String getPaiMing() {
                return PaiMing;
            }

            public int getPaperId() {
                return PaperId;
            }

            public String getPaperName() {
                return PaperName;
            }

            public int getRid() {
                return Rid;
            }

            public String getStratTime() {
                return StratTime;
            }

            public void setEndTime(String EndTime) {
                this.EndTime = EndTime;
            }

            public void setExamName(String ExamName) {
                this.ExamName = ExamName;
            }

            public void setExamScore(double ExamScore) {
                this.ExamScore = ExamScore;
            }

            public void setPaiMing(String PaiMing) {
                this.PaiMing = PaiMing;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public void setRid(int Rid) {
                this.Rid = Rid;
            }

            public void setStratTime(String StratTime) {
                this.StratTime = StratTime;
            }
        }
    }
}
