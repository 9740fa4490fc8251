/*
 * Models the reply to creating an order: top-level Result, errCode and errMsg strings and a
 * ResultDataBean with the order's identifiers, amounts and creation time, all kept as Strings.
 * Every field has a plain getter and setter with no null handling, so absent values read back as
 * null.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

/**
 * 创建订单
 */
public class ZYCreateOrderBean implements Serializable {

    private String Result;
    private String errCode;
    private String errMsg;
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

    /**
     * May be null when the reply carried no payload; check before reading any order field.
     */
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

    /**
     * Amounts are Strings, so arithmetic such as comparing cash with originalCash needs parsing by
     * the caller, and a null amount must be handled first.
     */
    public static class ResultDataBean {

        private String tradeNo;
        private String orderId;
        private String cash;
        private String payDou;
        private String originalCash;
        private String createTime;

        public String getCash() {
            return cash;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getOriginalCash() {
            return originalCash;
        }

        public String getPayDou() {
            return payDou;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setOriginalCash(String originalCash) {
            this.originalCash = originalCash;
        }

        public void setPayDou(String payDou) {
            this.payDou = payDou;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }
    }
}
