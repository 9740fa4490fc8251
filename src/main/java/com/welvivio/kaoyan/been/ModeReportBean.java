/*
 * Response envelope whose ResultData is a single ModeReportItemBean describing one paper: its
 * name, type, duration, question count, full marks, start, end and current time strings, and a
 * list of per-question-type scores in PaperDecBean. Nested classes are static, and accessors copy
 * nothing and check nothing, so callers see the stored list itself.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ModeReportBean {

    private String errCode;
    private String errMsg;
    private String Result;
    /**
     * Null until set, so callers must check it before reading item fields.
     */
    private ModeReportItemBean ResultData;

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

    public ModeReportItemBean getResultData() {
        return ResultData;
    }

    public void setResultData(ModeReportItemBean resultData) {
        ResultData = resultData;
    }

    public static class ModeReportItemBean {

        /**
         * Exposed through getKaoShiTime and setKaoShiTime, not getZongShiChang, so a serializer
         * keyed on field names and one keyed on bean properties see different names for this
         * value.
         */
        private int ZongShiChang;//总时长
        private String CurrentTime;//当前时间
        private String EndTime;//结尾时间
        private int KaoShiTiShu;//考试题数
        /**
         * ManFen and each PaperDecBean FenShu are doubles; nothing here checks that the FenShu
         * values add up to ManFen or stay within it.
         */
        private double ManFen;//满分
        private String PaperName;//名字
        private String PaperTypeName;//类型名字

        /**
         * Null until set; each entry pairs a TiXingName with its FenShu.
         */
        private List<PaperDecBean> PaperDec;//报告列表单条

        private String StratTime;//开始时间

        /**
         * Returns ZongShiChang unchanged, so a stored 120 comes back as 120.
         */
        public int getKaoShiTime() {
            return ZongShiChang;
        }

        public void setKaoShiTime(int kaoShiTime) {
            ZongShiChang = kaoShiTime;
        }

        public String getCurrentTime() {
            return CurrentTime;
        }

        public void setCurrentTime(String currentTime) {
            CurrentTime = currentTime;
        }

        public String getEndTime() {
            return EndTime;
        }

        public void setEndTime(String endTime) {
            EndTime = endTime;
        }

        public int getKaoShiTiShu() {
            return KaoShiTiShu;
        }

        public void setKaoShiTiShu(int kaoShiTiShu) {
            KaoShiTiShu = kaoShiTiShu;
        }

        public double getManFen() {
            return ManFen;
        }

        public void setManFen(double manFen) {
            ManFen = manFen;
        }

        public String getPaperName() {
            return PaperName;
        }

        public void setPaperName(String paperName) {
            PaperName = paperName;
        }

        public String getPaperTypeName() {
            return PaperTypeName;
        }

        public void setPaperTypeName(String paperTypeName) {
            PaperTypeName = paperTypeName;
        }

        public List<PaperDecBean> getPaperDec() {
            return PaperDec;
        }

        public void setPaperDec(List<PaperDecBean> paperDec) {
            PaperDec = paperDec;
        }

        public String getStratTime() {
            return StratTime;
        }

        public void setStratTime(String stratTime) {
            StratTime = stratTime;
        }

        /**
         * Static nested class, so it can be built without a ModeReportItemBean instance.
         */
        public static class PaperDecBean {

            private double FenShu;
            private String TiXingName;

            public double getFenShu() {
                return FenShu;
            }

            public void setFenShu(double fenShu) {
                FenShu = fenShu;
            }

            public String getTiXingName() {
                return TiXingName;
            }

            public void setTiXingName(String tiXingName) {
                TiXingName = tiXingName;
            }
        }
    }
}
