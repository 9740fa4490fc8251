/*
 * Holds four Strings from one response: Result, BaoMingId, errCode and errMsg. Each has a plain
 * getter and setter with no checks or conversion.
 */
package com.welvivio.kaoyan.been;

public class YuYueResultBean {


    /**
     * Result : true
     * BaoMingId : baomingid
     * errCode :
     * errMsg :
     */

    private String Result;
    /**
     * BaoMingId is returned exactly as stored and is null when absent.
     */
    private String BaoMingId;
    private String errCode;
    private String errMsg;

    public String getBaoMingId() {
        return BaoMingId;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Result is text, so callers compare it with "true" rather than reading it as a boolean.
     */
    public String getResult() {
        return Result;
    }

    public void setBaoMingId(String BaoMingId) {
        this.BaoMingId = BaoMingId;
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
}
