/*
 * Holds a response with result, error message and error code strings and a single ResultDataBean
 * payload. Every field has a getter and a setter that store and return values as given. The
 * payload mixes string fields with three int fields. Both classes override toString, so printing
 * the outer bean also prints the payload through the payload's own toString.
 */
package com.welvivio.kaoyan.been;

public class ZYKaifapiaoBean {

    private String Result;
    private String errMsg;
    private String errCode;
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

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    @Override
    public String toString() {
        // String concatenation calls ResultDataBean.toString for the payload, or writes null when
        // no payload is set. The outer string fields appear in single quotes, and a null one
        // prints as 'null'.
        return "ZYKaifapiaoBean{" +
                "Result='" + Result + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", errCode='" + errCode + '\'' +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean {

        /**
         * TaiTouTypeId, JinE and FaPiaoLeiXing are ints, so they read 0 until set, and that
         * default cannot be told apart from a zero that was set on purpose. The string fields stay
         * null instead.
         */
        private int TaiTouTypeId;
        private String DingDanHao;
        private int JinE;
        private int FaPiaoLeiXing;
        private String FaPiaoTaiTou;
        private String FaPiaoShuiHao;
        private String EmailPutong;

        public String getDingDanHao() {
            return DingDanHao;
        }

        public String getEmailPutong() {
            return EmailPutong;
        }

        public int getFaPiaoLeiXing() {
            return FaPiaoLeiXing;
        }

        public String getFaPiaoShuiHao() {
            return FaPiaoShuiHao;
        }

        public String getFaPiaoTaiTou() {
            return FaPiaoTaiTou;
        }

        public int getJinE() {
            return JinE;
        }

        public int getTaiTouTypeId() {
            return TaiTouTypeId;
        }

        public void setDingDanHao(String dingDanHao) {
            DingDanHao = dingDanHao;
        }

        public void setEmailPutong(String emailPutong) {
            EmailPutong = emailPutong;
        }

        public void setFaPiaoLeiXing(int faPiaoLeiXing) {
            FaPiaoLeiXing = faPiaoLeiXing;
        }

        public void setFaPiaoShuiHao(String faPiaoShuiHao) {
            FaPiaoShuiHao = faPiaoShuiHao;
        }

        public void setFaPiaoTaiTou(String faPiaoTaiTou) {
            FaPiaoTaiTou = faPiaoTaiTou;
        }

        public void setJinE(int jinE) {
            JinE = jinE;
        }

        public void setTaiTouTypeId(int taiTouTypeId) {
            TaiTouTypeId = taiTouTypeId;
        }

        @Override
        public String toString() {
            // Int fields print bare and string fields print in single quotes, as in
            // ResultDataBean{TaiTouTypeId=1, DingDanHao='A1', JinE=100, ...}. A null string prints
            // as 'null', inside the quotes.
            return "ResultDataBean{" +
                    "TaiTouTypeId=" + TaiTouTypeId +
                    ", DingDanHao='" + DingDanHao + '\'' +
                    ", JinE=" + JinE +
                    ", FaPiaoLeiXing=" + FaPiaoLeiXing +
                    ", FaPiaoTaiTou='" + FaPiaoTaiTou + '\'' +
                    ", FaPiaoShuiHao='" + FaPiaoShuiHao + '\'' +
                    ", EmailPutong='" + EmailPutong + '\'' +
                    '}';
        }
    }

}
