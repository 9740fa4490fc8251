/*
 * Holds one page of a user's answering records together with a best score. ResultDataBean carries
 * the paging counters CurrentPage, TotalCount and TotalPage, a HighScore string and a list of
 * ZuoTiJiLuBean rows. Each row describes one attempt at a paper, with its score, total, right
 * percentage, paper type and directory names. The outer status getters and getResultData return
 * raw values that may be null. The inner string getters map null to "" and the list getter maps
 * null to an empty list. Every class has full setters.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

public class ZYHighScoreRecord {

    /**
     * ResultData : {"ZuoTiJiLu":[{"ExamTime":"2018/1/20 14:06:58","RightPercent":2,"RId":6,"TotalScore":60,"PaperId":6,"PaperType":2,"PaperName":"2017年马克思主义基本原理概论真题卷","CurrentDirectoryName":"2017真题卷","PaperTypeName":"真题卷","ParentDirectoryName":"真题","Score":1},{"ExamTime":"2018/1/21 11:39:17","RightPercent":4,"RId":8,"TotalScore":100,"PaperId":8,"PaperType":1,"PaperName":"测试配置的学习班级-练习卷","CurrentDirectoryName":"基础测试","PaperTypeName":"练习卷","ParentDirectoryName":"每章一练","Score":4}],"CurrentPage":1,"TotalCount":2,"TotalPage":1,"HighScore":"100"}
     * errCode :
     * errMsg :
     * Result :
     */

    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;
    private String Result;

    /**
     * Returns null when the response had no ResultData, so check it before reading the paging
     * fields or the record list.
     */
    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setResultData(ResultDataBean ResultData) {
        this.ResultData = ResultData;
    }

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

    public void setResult(String Result) {
        this.Result = Result;
    }

    public static class ResultDataBean {
        /**
         * ZuoTiJiLu : [{"ExamTime":"2018/1/20 14:06:58","RightPercent":2,"RId":6,"TotalScore":60,"PaperId":6,"PaperType":2,"PaperName":"2017年马克思主义基本原理概论真题卷","CurrentDirectoryName":"2017真题卷","PaperTypeName":"真题卷","ParentDirectoryName":"真题","Score":1},{"ExamTime":"2018/1/21 11:39:17","RightPercent":4,"RId":8,"TotalScore":100,"PaperId":8,"PaperType":1,"PaperName":"测试配置的学习班级-练习卷","CurrentDirectoryName":"基础测试","PaperTypeName":"练习卷","ParentDirectoryName":"每章一练","Score":4}]
         * CurrentPage : 1
         * TotalCount : 2
         * TotalPage : 1
         * HighScore : 100
         */

        private int CurrentPage;
        /**
         * The paging counters are independent ints. In the sample, TotalCount 2 with TotalPage 1
         * and CurrentPage 1 means both records sit on the single page. Nothing here checks
         * CurrentPage against TotalPage.
         */
        private int TotalCount;
        private int TotalPage;
        /**
         * A String, while each row's TotalScore and Score are ints. The getter turns null into "",
         * and Integer.parseInt("") throws NumberFormatException, so check for empty before
         * comparing it numerically.
         */
        private String HighScore;
        private List<ZuoTiJiLuBean> ZuoTiJiLu;

        public int getCurrentPage() {
            return CurrentPage;
        }

        public void setCurrentPage(int CurrentPage) {
            this.CurrentPage = CurrentPage;
        }

        public int getTotalCount() {
            return TotalCount;
        }

        public void setTotalCount(int TotalCount) {
            this.TotalCount = TotalCount;
        }

        public int getTotalPage() {
            return TotalPage;
        }

        public void setTotalPage(int TotalPage) {
            this.TotalPage = TotalPage;
        }

        public String getHighScore() {
            return HighScore ==null? "":HighScore;
        }

        public void setHighScore(String HighScore) {
            this.HighScore = HighScore;
        }

        public List<ZuoTiJiLuBean> getZuoTiJiLu() {
            // A null list gives a new empty ArrayList on each call that is not stored back; use
            // setZuoTiJiLu to attach records.
            return ZuoTiJiLu ==null?new ArrayList<ZuoTiJiLuBean>():ZuoTiJiLu;
        }

        public void setZuoTiJiLu(List<ZuoTiJiLuBean> ZuoTiJiLu) {
            this.ZuoTiJiLu = ZuoTiJiLu;
        }

        public static class ZuoTiJiLuBean {
            /**
             * ExamTime : 2018/1/20 14:06:58
             * RightPercent : 2
             * RId : 6
             * TotalScore : 60
             * PaperId : 6
             * PaperType : 2
             * PaperName : 2017年马克思主义基本原理概论真题卷
             * CurrentDirectoryName : 2017真题卷
             * PaperTypeName : 真题卷
             * ParentDirectoryName : 真题
             * Score : 1
             */

            private String ExamTime;
            /**
             * Not computed from Score and TotalScore here; it is whatever value was assigned.
             */
            private int RightPercent;
            /**
             * RId and PaperId are separate ids even though the sample rows give them equal values
             * (6 and 6, 8 and 8), so don't use one in place of the other.
             */
            private int RId;
            private int TotalScore;
            private int PaperId;
            /**
             * Numeric type code paired with the text PaperTypeName. In the samples, code 2 and
             * code 1 each pair with a different name, and that pairing comes from the data, not
             * from any mapping in this class.
             */
            private int PaperType;
            private String PaperName;
            private String CurrentDirectoryName;
            private String PaperTypeName;
            private String ParentDirectoryName;
            private int Score;

            public String getExamTime() {
                // Returned as stored text, with "" for null; it is not parsed into a date or time
                // type here.
                return ExamTime ==null? "":ExamTime;
            }

            public void setExamTime(String ExamTime) {
                this.ExamTime = ExamTime;
            }

            public int getRightPercent() {
                return RightPercent;
            }

            public void setRightPercent(int RightPercent) {
                this.RightPercent = RightPercent;
            }

            public int getRId() {
                return RId;
            }

            public void setRId(int RId) {
                this.RId = RId;
            }

            public int getTotalScore() {
                return TotalScore;
            }

            public void setTotalScore(int TotalScore) {
                this.TotalScore = TotalScore;
            }

            public int getPaperId() {
                return PaperId;
            }

            public void setPaperId(int PaperId) {
                this.PaperId = PaperId;
            }

            public int getPaperType() {
                return PaperType;
            }

            public void setPaperType(int PaperType) {
                this.PaperType = PaperType;
            }

            public String getPaperName() {
                return PaperName ==null? "":PaperName;
            }

            public void setPaperName(String PaperName) {
                this.PaperName = PaperName;
            }

            public String getCurrentDirectoryName() {
                return CurrentDirectoryName ==null? "":CurrentDirectoryName;
            }

            public void setCurrentDirectoryName(String CurrentDirectoryName) {
                this.CurrentDirectoryName = CurrentDirectoryName;
            }

            public String getPaperTypeName() {
                return PaperTypeName ==null? "":PaperTypeName;
            }

            public void setPaperTypeName(String PaperTypeName) {
                this.PaperTypeName = PaperTypeName;
            }

            public String getParentDirectoryName() {
                return ParentDirectoryName ==null? "":ParentDirectoryName;
            }

            public void setParentDirectoryName(String ParentDirectoryName) {
                this.ParentDirectoryName = ParentDirectoryName;
            }

            /**
             * Score and TotalScore are separate ints, and a record that never had them assigned
             * reads 0 for both, so guard a 0/0 ratio before dividing.
             */
            public int getScore() {
                return Score;
            }

            public void setScore(int Score) {
                this.Score = Score;
            }
        }
    }
}
