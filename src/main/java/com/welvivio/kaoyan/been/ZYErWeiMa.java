/*
 * Holds a flat reply of six String fields, each with a getter that maps null to "" and a setter
 * that stores the value unchanged. toString, by contrast, reads the fields directly.
 */
package com.welvivio.kaoyan.been;

public class ZYErWeiMa {

    private String Result;
    private String IsShowHuoDong;
    private String HuoDongMingCheng;
    private String HuoDongAppTuPianUrl;
    private String WebUrl;
    private String QrCode;

    public String getHuoDongAppTuPianUrl() {

        if (this.HuoDongAppTuPianUrl == null) {
            return "";
        } else {
            return this.HuoDongAppTuPianUrl;
        }
    }

    public String getHuoDongMingCheng() {

        if (this.HuoDongMingCheng == null) {
            return "";
        } else {
            return this.HuoDongMingCheng;
        }
    }

    /**
     * IsShowHuoDong is a String, so any check on it is a text comparison; a null value reads as ""
     * and so matches no non-empty text.
     */
    public String getIsShowHuoDong() {

        if (this.IsShowHuoDong == null) {
            return "";
        } else {
            return this.IsShowHuoDong;
        }
    }

    public String getQrCode() {

        if (this.QrCode == null) {
            return "";
        } else {
            return this.QrCode;
        }
    }

    public String getResult() {

        if (this.Result == null) {
            return "";
        } else {
            return this.Result;
        }
    }

    public String getWebUrl() {

        if (this.WebUrl == null) {
            return "";
        } else {
            return this.WebUrl;
        }
    }

    /**
     * Setters accept null; the matching getter then returns "" instead.
     */
    public void setHuoDongAppTuPianUrl(String HuoDongAppTuPianUrl) {
        this.HuoDongAppTuPianUrl = HuoDongAppTuPianUrl;
    }

    public void setHuoDongMingCheng(String HuoDongMingCheng) {
        this.HuoDongMingCheng = HuoDongMingCheng;
    }

    public void setIsShowHuoDong(String IsShowHuoDong) {
        this.IsShowHuoDong = IsShowHuoDong;
    }

    public void setQrCode(String QrCode) {
        this.QrCode = QrCode;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setWebUrl(String WebUrl) {
        this.WebUrl = WebUrl;
    }

    @Override
    public String toString() {
        // Joins fields with the full-width comma "，" rather than ", ", and prints unset fields as
        // "null", not as the "" the getters return.
        return "{" +
                "Result=" + Result +
                "，IsShowHuoDong=" + IsShowHuoDong +
                "，HuoDongMingCheng=" + HuoDongMingCheng +
                "，HuoDongAppTuPianUrl=" + HuoDongAppTuPianUrl +
                "，WebUrl=" + WebUrl +
                "，QrCode=" + QrCode +
                '}';
    }

}
