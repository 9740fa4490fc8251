/*
 * Holds a response with Result, errMsg, errCode, Total_Size, Message and a nested DataBean whose
 * only field is OrderString. No getter substitutes a default, so any field, and Data itself, can
 * be null. Callers need to check getData() before calling getOrderString().
 */
package com.welvivio.kaoyan.been;

public class ZYOrderPayAliInfo {

    private String Result;
    private String errMsg;
    private String errCode;
    private String Total_Size;
    private String Message;
    private DataBean Data;

    public DataBean getData() {
        return Data;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getMessage() {
        return Message;
    }

    public String getResult() {
        return Result;
    }

    public String getTotal_Size() {
        return Total_Size;
    }

    public void setData(DataBean data) {
        Data = data;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setTotal_Size(String total_Size) {
        Total_Size = total_Size;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It carries only
     * OrderString, returned raw.
     */
    public static class DataBean {

        private String OrderString;

        public String getOrderString() {
            return OrderString;
        }

        public void setOrderString(String orderString) {
            OrderString = orderString;
        }
    }
}
