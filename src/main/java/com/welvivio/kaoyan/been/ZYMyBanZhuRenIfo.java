/*
 * Holds a set of string profile fields. Most getters turn a missing value into "", so callers can
 * display or join the values without null checks. getHeadImages and getKeMu are the exceptions and
 * return null when unset. toString reads the raw fields instead, so an unset value appears there
 * as the text null.
 */
package com.welvivio.kaoyan.been;

public class ZYMyBanZhuRenIfo {

    private String UserName;
    private String Mobile;
    private String QQ;
    private String WeiXin;
    private String JiYu;
    private String HeadImage;
    private String JianJie;
    private String ErWeiMa;
    private String HeadImages;
    private String BanZhuRenUserGroupId;
    //科目
    private String KeMu;

    public String getBanZhuRenUserGroupId() {
        // Same null-to-"" rule as the other getters. A missing id and an empty id therefore look
        // the same to callers.
        return BanZhuRenUserGroupId == null ? "" : BanZhuRenUserGroupId;
    }

    public void setBanZhuRenUserGroupId(String BanZhuRenUserGroupId) {
        this.BanZhuRenUserGroupId = BanZhuRenUserGroupId;
    }

    public String getUserName() {
        return UserName == null ? "" : UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getMobile() {
        return Mobile == null ? "" : Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getQQ() {
        return QQ == null ? "" : QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getWeiXin() {
        return WeiXin == null ? "" : WeiXin;
    }

    public void setWeiXin(String WeiXin) {
        this.WeiXin = WeiXin;
    }

    public String getJiYu() {
        return JiYu == null ? "" : JiYu;
    }

    public void setJiYu(String JiYu) {
        this.JiYu = JiYu;
    }

    public String getHeadImage() {
        return HeadImage == null ? "" : HeadImage;
    }

    public void setHeadImage(String HeadImage) {
        this.HeadImage = HeadImage;
    }

    public String getJianJie() {
        return JianJie == null ? "" : JianJie;
    }

    public void setJianJie(String JianJie) {
        this.JianJie = JianJie;
    }

    public String getErWeiMa() {
        return ErWeiMa == null ? "" : ErWeiMa;
    }

    public void setErWeiMa(String ErWeiMa) {
        this.ErWeiMa = ErWeiMa;
    }

    /**
     * Unlike the getters above, returns the raw field, so null reaches callers unchanged.
     */
    public String getHeadImages() {
        return HeadImages;
    }

    public void setHeadImages(String HeadImages) {
        this.HeadImages = HeadImages;
    }

    /**
     * This class has no setter for KeMu, so the field stays null unless something assigns it
     * directly. It is also left out of toString.
     */
    public String getKeMu() {
        return KeMu;
    }

    /**
     * Returns the same value as getUserName, including the "" fallback.
     */
    public String getName() {
        return UserName == null ? "" : UserName;
    }

    @Override
    public String toString() {
        // Joins the raw fields, not the getters. An unset UserName prints as UserName='null' even
        // though getUserName returns "". KeMu does not appear in the output.
        return "ZYMyBanZhuRenIfo{" +
                "UserName='" + UserName + '\'' +
                ", Mobile='" + Mobile + '\'' +
                ", QQ='" + QQ + '\'' +
                ", WeiXin='" + WeiXin + '\'' +
                ", JiYu='" + JiYu + '\'' +
                ", HeadImage='" + HeadImage + '\'' +
                ", JianJie='" + JianJie + '\'' +
                ", ErWeiMa='" + ErWeiMa + '\'' +
                ", HeadImages='" + HeadImages + '\'' +
                ", BanZhuRenUserGroupId='" + BanZhuRenUserGroupId + '\'' +
                '}';
    }
}
