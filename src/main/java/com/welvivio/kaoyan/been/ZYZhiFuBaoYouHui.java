/*
 * Holds a result, error fields, YouHuiCash, PayCash and a msg, all as strings. Setters exist only
 * for msg, PayCash and YouHuiCash. Result, errCode and errMsg have getters only.
 */
package com.welvivio.kaoyan.been;

public class ZYZhiFuBaoYouHui {

    private String Result;
    private String errMsg;
    private String errCode;
    private String YouHuiCash;
    private String PayCash;
    private String msg;

    /**
     * The amounts are strings, so any arithmetic needs parsing first, and parsing fails on
     * non-numeric text.
     */
    public String getPayCash() {
        return PayCash;
    }

    public String getResult() {
        return Result;
    }

    public String getYouHuiCash() {
        return YouHuiCash;
    }

    public String geterrCode(){ return this.errCode;}

    public String geterrMsg(){ return this.errMsg;}

    /**
     * The only getter that maps null to "", so an unset msg reads as empty while an unset errMsg
     * reads as null.
     */
    public String getmsg() {
        return null == this.msg ? "" : this.msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setPayCash(String PayCash) {
        this.PayCash = PayCash;
    }

    public void setYouHuiCash(String YouHuiCash) {
        this.YouHuiCash = YouHuiCash;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", YouHuiCash=" + YouHuiCash +
                ", PayCash=" + PayCash +
                ", msg=" + msg +
                '}';
    }
}
