/*
 * Holds a response's error code, error message, message and result strings. The fields are
 * protected, so subclasses can read or fill them directly as well as through the getters and
 * setters.
 */
package com.welvivio.kaoyan.base;

public class BaseResponse {

    protected String errCode;

    protected String errMsg;

    /**
     * Message and Result differ from their setter parameters only in case, so the setters assign
     * them without this.
     */
    protected String Message;

    protected String Result;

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
}
