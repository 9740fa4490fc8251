/*
 * Wraps a response carrying Result, errCode and errMsg plus a ResultDataBean with three String
 * values: TiShi, JiShuDianHua and TouSuDianHua. Both classes are Serializable and have a getter
 * and setter for each field, with no null substitution. Every getter, getResultData included, can
 * therefore return null, and callers should check before use.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYContacUs implements Serializable {

    private String Result;
    private ResultDataBean ResultData;
    private String errCode;
    private String errMsg;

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

    public static class ResultDataBean implements Serializable {

        private String TiShi;
        private String JiShuDianHua;
        private String TouSuDianHua;

        /**
         * Returns the stored text as is, so an unset value comes back as null rather than "".
         */
        public String getTiShi() {
            return TiShi;
        }

        public String getJiShuDianHua() {
            return JiShuDianHua;
        }

        public String getTouSuDianHua() {
            return TouSuDianHua;
        }

        public void setTiShi(String TiShi) {
            this.TiShi = TiShi;
        }

        public void setJiShuDianHua(String JiShuDianHua) {
            this.JiShuDianHua = JiShuDianHua;
        }

        public void setTouSuDianHua(String TouSuDianHua) {
            this.TouSuDianHua = TouSuDianHua;
        }
    }
}
