/*
 * Holds a response whose payload is a list of ResultDataBean rows rather than a single object.
 * Every field, at the top level and in each row, has a getter and a setter that store and return
 * the given reference. The outer toString prints the list through List.toString, which calls each
 * row's toString, so one call renders the whole response.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ZYKaifapiaoListBean {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * setResultData keeps the caller's list by plain assignment and getResultData returns it as
     * stored, null when unset, so later changes made through either reference show in both.
     */
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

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

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    @Override
    public String toString() {
        // With one row the output looks like ZYKaifapiaoListBean{Result='1', errMsg='null',
        // errCode='0', ResultData=[ResultDataBean{...}]}. An empty list prints [] and a null list
        // prints null.
        return "ZYKaifapiaoListBean{" +
                "Result='" + Result + '\'' +
                ", errMsg='" + errMsg + '\'' +
                ", errCode='" + errCode + '\'' +
                ", ResultData=" + ResultData +
                '}';
    }

    public static class ResultDataBean {

        private String ShenQingShiJian;
        private String State;
        private String FaPiaoType;
        private String OrderId;
        /**
         * JinE is a String here, unlike the int of the same name in ZYKaifapiaoBean, so callers
         * parse it before comparing or adding amounts.
         */
        private String JinE;
        private String BoHuiNeiRong;

        public String getBoHuiNeiRong() {
            return BoHuiNeiRong;
        }

        public String getFaPiaoType() {
            return FaPiaoType;
        }

        public String getJinE() {
            return JinE;
        }

        public String getOrderId() {
            return OrderId;
        }

        public String getShenQingShiJian() {
            return ShenQingShiJian;
        }

        public String getState() {
            return State;
        }

        public void setBoHuiNeiRong(String boHuiNeiRong) {
            BoHuiNeiRong = boHuiNeiRong;
        }

        public void setFaPiaoType(String faPiaoType) {
            FaPiaoType = faPiaoType;
        }

        public void setJinE(String jinE) {
            JinE = jinE;
        }

        public void setOrderId(String orderId) {
            OrderId = orderId;
        }

        public void setShenQingShiJian(String shenQingShiJian) {
            ShenQingShiJian = shenQingShiJian;
        }

        public void setState(String state) {
            State = state;
        }

        @Override
        public String toString() {
            // Every field is a string printed in single quotes, and a null field prints as 'null'.
            return "ResultDataBean{" +
                    "ShenQingShiJian='" + ShenQingShiJian + '\'' +
                    ", State='" + State + '\'' +
                    ", FaPiaoType='" + FaPiaoType + '\'' +
                    ", OrderId='" + OrderId + '\'' +
                    ", JinE='" + JinE + '\'' +
                    ", BoHuiNeiRong='" + BoHuiNeiRong + '\'' +
                    '}';
        }
    }
}
