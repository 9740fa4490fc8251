/*
 * Holds eight string values: a result, an error code and message, and five more named fields. Each
 * one has a plain setter and a getter that turns null into an empty string, so callers can compare
 * or concatenate without a null check. toString reads the raw fields instead, so the two views of
 * an unset value differ.
 */
package com.welvivio.kaoyan.been;

public class ZYWeiXinPayParms {

    private String Result;
    private String errMsg;
    private String errCode;
    private String AppID;
    private String MchID;
    private String ApiKey;
    private String notify_url;
    private String WeiXinZhiFuYuMing;

    /**
     * Like every getter here, returns "" when the field was never set or was set to null, so an
     * empty value and a missing one look the same to callers.
     */
    public String getApiKey() {
        return null == ApiKey ? "" : ApiKey;
    }

    public String getAppID() {
        return null == AppID ? "" : AppID;
    }

    public String getErrCode() {
        return null == errCode ? "" : errCode;
    }

    public String getErrMsg() {
        return null == errMsg ? "" : errMsg;
    }

    public String getMchID() {
        return null == MchID ? "" : MchID;
    }

    public String getResult() {
        return null == Result ? "" : Result;
    }

    public String getWeiXinZhiFuYuMing() {
        return null == WeiXinZhiFuYuMing ? "" : WeiXinZhiFuYuMing;
    }

    /**
     * Paired with setNotify_url below; a null field also comes back as "" here.
     */
    public String getnotify_url() {
        return null == notify_url ? "" : notify_url;
    }

    public void setApiKey(String ApiKey) {
        this.ApiKey = ApiKey;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setMchID(String MchID) {
        this.MchID = MchID;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setWeiXinZhiFuYuMing(String WeiXinZhiFuYuMing) {
        this.WeiXinZhiFuYuMing = WeiXinZhiFuYuMing;
    }

    /**
     * Builds the text from the fields directly, not from the getters, so an unset value shows as
     * null here while its getter would give an empty string.
     */
    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", AppID=" + AppID +
                ", MchID=" + MchID +
                ", ApiKey=" + ApiKey +
                ", notify_url=" + notify_url +
                ", WeiXinZhiFuYuMing=" + WeiXinZhiFuYuMing +
                '}';
    }
}
