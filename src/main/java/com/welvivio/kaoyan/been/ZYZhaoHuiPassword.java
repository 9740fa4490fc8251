/*
 * Holds a result, an error code and message, and a JiaoYanMa string; only errMsg has a setter.
 */
package com.welvivio.kaoyan.been;

public class ZYZhaoHuiPassword {

    private String Result;
    private String errMsg;
    private String errCode;
    private String JiaoYanMa;

    public String getErrMsg() {
        return errMsg;
    }

    /**
     * Only this getter maps null to ""; getResult and geterrCode can return null.
     */
    public String getJiaoYanMa() {
        return null == JiaoYanMa ? "" : JiaoYanMa;
    }

    /**
     * Reads the same errMsg field as getErrMsg, under a second name.
     */
    public String getMessage(){ return this.errMsg;}

    public String getResult() {
        return Result;
    }

    public String geterrCode(){ return this.errCode;}

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", JiaoYanMa=" + JiaoYanMa +
                '}';
    }
}
