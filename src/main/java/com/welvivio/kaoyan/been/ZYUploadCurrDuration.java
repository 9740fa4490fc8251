/*
 * Holds a bare result reply with Result, errCode and errMsg strings, read and written through
 * plain getters and setters that pass null through unchanged.
 */
package com.welvivio.kaoyan.been;

public class ZYUploadCurrDuration {

    private String Result;
    private String errCode;
    private String errMsg;

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void seterrCode(String errCode) {
        this.errCode = errCode;
    }

    public void seterrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        // Prints errMsg before errCode, the reverse of the field order.
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                "}";
    }
}
