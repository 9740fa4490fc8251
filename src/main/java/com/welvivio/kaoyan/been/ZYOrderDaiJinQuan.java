/*
 * Holds a response made of strings (Dou, DouSum, Cash, WxOrderId, AliPay, IsUsedDou, IsYouHui and
 * yhInfo) and a list of ZYOrderDaiJinQuanBeen entries, each with an id, text, time and value
 * string. Almost every getter turns null into "" and the list getter returns an empty list, so
 * callers can read fields directly; getDouSum is the exception and returns null when unset.
 * Setters store values as given, null included, and defaults are applied only at read time.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

public class ZYOrderDaiJinQuan {

    private String Result;
    private String errMsg;
    private String errCode;
    private String DouSum; // 金豆总数
    private String Dou; // 金豆
    private String Cash; // 人民币显示
    private String WxOrderId; // 微信订单号
    private String IsUsedDou;
    private String IsYouHui;
    private String yhInfo;
    private String AliPay;
    /**
     * YouHuiQuanList is read only through getChouArray and written only through setYouHuiQuanList,
     * apart from toString.
     */
    private List<ZYOrderDaiJinQuanBeen> YouHuiQuanList;

    public String getAliPay() {
        return AliPay == null ? "" : AliPay;
    }

    public String getCash() {
        return Cash == null ? "" : Cash;
    }

    /**
     * When YouHuiQuanList is null, a new empty ArrayList is returned on each call and not stored,
     * so entries added to it are lost. Attach a list with setYouHuiQuanList first.
     */
    public List<ZYOrderDaiJinQuanBeen> getChouArray() {
        return YouHuiQuanList == null ? new ArrayList<>() : YouHuiQuanList;
    }

    public String getDou() {
        return Dou == null ? "" : Dou;
    }

    /**
     * getDouSum has no null guard, unlike its neighbours, so it may return null.
     */
    public String getDouSum() {
        return DouSum;
    }

    public String getErrCode() {
        return errCode == null ? "" : errCode;
    }

    public String getErrMsg() {
        return errMsg == null ? "" : errMsg;
    }

    public String getIsUsedDou() {
        return IsUsedDou == null ? "" : IsUsedDou;
    }

    public String getIsYouHui() {
        return IsYouHui == null ? "" : IsYouHui;
    }

    public String getResult() {
        return Result == null ? "" : Result;
    }

    public String getWxOrderId() {
        return WxOrderId == null ? "" : WxOrderId;
    }

    /**
     * getyhInfo and setYhInfo both address the single yhInfo field.
     */
    public String getyhInfo() {
        return yhInfo == null ? "" : yhInfo;
    }

    public void setAliPay(String aliPay) {
        AliPay = aliPay;
    }

    public void setCash(String cash) {
        Cash = cash;
    }

    public void setDou(String dou) {
        Dou = dou;
    }

    public void setDouSum(String douSum) {
        DouSum = douSum;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setIsUsedDou(String isUsedDou) {
        IsUsedDou = isUsedDou;
    }

    public void setIsYouHui(String isYouHui) {
        IsYouHui = isYouHui;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setWxOrderId(String wxOrderId) {
        WxOrderId = wxOrderId;
    }

    public void setYhInfo(String yhInfo) {
        this.yhInfo = yhInfo;
    }

    public void setYouHuiQuanList(List<ZYOrderDaiJinQuanBeen> youHuiQuanList) {
        YouHuiQuanList = youHuiQuanList;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so unset values print as null even though the getters would
        // give "".
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", IsUsedDou=" + IsUsedDou +
                ", Cash=" + Cash +
                ", Dou=" + Dou +
                ", WxOrderId=" + WxOrderId +
                ", IsYouHui=" + IsYouHui +
                ", yhInfo=" + yhInfo +
                ", AliPay=" + AliPay +
                ", YouHuiQuanList=" + YouHuiQuanList +
                "}";
    }

    /**
     * One entry of YouHuiQuanList. Every getter maps a null field to "", and the setters store
     * whatever they are given.
     */
    public static class ZYOrderDaiJinQuanBeen {

        private String ChouId;
        private String ChouText;
        private String Time;
        private String ChouValue;

        public String getChouId() {
            return ChouId == null ? "" : ChouId;
        }

        public String getChouText() {
            return ChouText == null ? "" : ChouText;
        }

        public String getChouValue() {
            return ChouValue == null ? "" : ChouValue;
        }

        public String getTime() {
            return Time == null ? "" : Time;
        }

        public void setChouId(String chouId) {
            ChouId = chouId;
        }

        public void setChouText(String chouText) {
            ChouText = chouText;
        }

        public void setChouValue(String chouValue) {
            ChouValue = chouValue;
        }

        public void setTime(String time) {
            Time = time;
        }

        @Override
        public String toString() {
            return "{" +
                    ", ChouId=" + ChouId +
                    ", ChouText=" + ChouText +
                    ", Time=" + Time +
                    ", ChouValue=" + ChouValue +
                    "}";
        }
    }
}
