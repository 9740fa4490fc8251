/*
 * Holds one decoded response: a Result string, an error code and message, and a list of
 * ResultDataBean report entries. Each entry carries a paper name, several figures, a display flag
 * and a nested list of PeiZhiListBean rows, each row being a name plus two int counts. Every
 * getter returns the field as stored and every setter assigns without checks, so nulls, empty
 * strings and out-of-range numbers pass straight through to callers. Result is a String rather
 * than a boolean, so callers test its text, not a flag.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ModeReportCardBean {

    /**
     * Result : true|false(暂无数据)
     * ResultData : []
     * errCode :
     * errMsg :
     */

    private String Result;
    /**
     * Field names keep the exact spelling and capitalisation of the keys in the sample above,
     * including the capitalised Result and ResultData next to lower-case errCode and errMsg.
     */
    private String errCode;
    private String errMsg;
    /**
     * Stays null until setResultData is called; the sample shows an empty array as a possible
     * value, so callers handle both null and zero entries.
     */
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Returns the raw text; the sample lists true and false, and nothing here converts it to a
     * boolean.
     */
    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * One report entry; the outer class holds a list of these, so one response can carry several.
     */
    public static class ResultDataBean {
        /**
         * IsTrue : true|false
         * PaperName :
         * FenShu : 0
         * PingJunFen : 0
         * ChaoYueRenShu : 0
         * YongShiTime : 0
         * ZuiGaoFen : 0
         * CanYuRenShu : 0
         * PeiZhiList : [{"TiXingName":"题型名称","ZongTiShu":0,"ZhengQueTiShu":0}]/
         *IsShowFenShuDaAn	1	是否显示，2，显示，10不显示
         */

        private boolean IsTrue;
        private String PaperName;
        /**
         * FenShu, PingJunFen, ChaoYueRenShu, YongShiTime and ZuiGaoFen are Strings even though the
         * sample shows 0, so callers parse them before doing arithmetic, while CanYuRenShu below
         * is already an int.
         */
        private String FenShu;
        private String PingJunFen;
        private String ChaoYueRenShu;
        private String YongShiTime;
        private String ZuiGaoFen;
        private int CanYuRenShu;
        /**
         * When never set this holds 0, which is neither of the two codes listed in the comment
         * above.
         */
        private int IsShowFenShuDaAn;
        private List<PeiZhiListBean> PeiZhiList;

        public int getCanYuRenShu() {
            return CanYuRenShu;
        }

        public String getChaoYueRenShu() {
            return ChaoYueRenShu;
        }

        public String getFenShu() {
            return FenShu;
        }

        public int getIsShowFenShuDaAn() {
            return IsShowFenShuDaAn;
        }

        public String getPaperName() {
            return PaperName;
        }

        public List<PeiZhiListBean> getPeiZhiList() {
            return PeiZhiList;
        }

        public String getPingJunFen() {
            return PingJunFen;
        }

        public String getYongShiTime() {
            return YongShiTime;
        }

        public String getZuiGaoFen() {
            return ZuiGaoFen;
        }

        /**
         * The getter name comes from putting "is" in front of the field name IsTrue, giving
         * isIsTrue.
         */
        public boolean isIsTrue() {
            return IsTrue;
        }

        public void setCanYuRenShu(int CanYuRenShu) {
            this.CanYuRenShu = CanYuRenShu;
        }

        public void setChaoYueRenShu(String ChaoYueRenShu) {
            this.ChaoYueRenShu = ChaoYueRenShu;
        }

        public void setFenShu(String FenShu) {
            this.FenShu = FenShu;
        }

        public void setIsShowFenShuDaAn(int isShowFenShuDaAn) {
            IsShowFenShuDaAn = isShowFenShuDaAn;
        }

        public void setIsTrue(boolean IsTrue) {
            this.IsTrue = IsTrue;
        }

        public void setPaperName(String PaperName) {
            this.PaperName = PaperName;
        }

        public void setPeiZhiList(List<PeiZhiListBean> PeiZhiList) {
            this.PeiZhiList = PeiZhiList;
        }

        public void setPingJunFen(String PingJunFen) {
            this.PingJunFen = PingJunFen;
        }

        public void setYongShiTime(String YongShiTime) {
            this.YongShiTime = YongShiTime;
        }

        public void setZuiGaoFen(String ZuiGaoFen) {
            this.ZuiGaoFen = ZuiGaoFen;
        }

        /**
         * One row of the PeiZhiList; the field names match the keys in the sample row of the outer
         * comment.
         */
        public static class PeiZhiListBean {
            /**
             * TiXingName : 题型名称
             * ZongTiShu : 0
             * ZhengQueTiShu : 0
             */

            private String TiXingName;
            private int ZongTiShu;
            /**
             * Both counts are plain ints with no check tying one to the other, so for example a
             * correct count larger than the total is stored unchanged.
             */
            private int ZhengQueTiShu;

            public String getTiXingName() {
                return TiXingName;
            }

            public int getZhengQueTiShu() {
                return ZhengQueTiShu;
            }

            public int getZongTiShu() {
                return ZongTiShu;
            }

            public void setTiXingName(String TiXingName) {
                this.TiXingName = TiXingName;
            }

            public void setZhengQueTiShu(int ZhengQueTiShu) {
                this.ZhengQueTiShu = ZhengQueTiShu;
            }

            public void setZongTiShu(int ZongTiShu) {
                this.ZongTiShu = ZongTiShu;
            }
        }
    }
}
