/*
 * Carries the fields of one ZYLiveActive record, read through getters only. Most String getters
 * turn null into "", so callers can use the result without a null check but cannot tell an absent
 * value from an empty one. The image, device, URL and LinShiLunBoTu getters return the stored
 * value and may yield null. Int fields default to 0 when unset.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class ZYLiveActive implements Serializable {

    private String Code;
    private String Domain;
    private String StartTime;
    private String EndTime;
    private String Img1;
    private String Img2;
    private String Img3;
    private String IsGongKaiKe;
    private String ZhiBoLaoShi;
    private String IsShouYeZhanShi;
    private String SheBei;
    private String TearchImgUrl;
    private String ZhiBoType;
    private String ServiceType;
    private int IsYuanGong;
    private String ZhiBoUrl;
    private String ZhiBoTableId;
    private String TiaoZhuanULR;
    private String FenXiangULR;
    private String ZhiBoSubject;
    private String LinShiLunBoTu;
    private String UserName;
    /**
     * Typed as Object, so the stored value can be of any type; callers must check its type before
     * casting.
     */
    private Object FangJianHao;
    private int RenShu;
    private int YouMeiYouZB;
    private String LiveClaaName;
    private String Num;

    public String getCode() {
        return Code == null ? "" : Code;
    }


    public String getDomain() {
        return Domain == null ? "" : Domain;
    }

    public String getStartTime() {
        return StartTime == null ? "" : StartTime;
    }

    public String getEndTime() {
        return EndTime == null ? "" : EndTime;
    }

    /**
     * Unlike the getters above, returns the field as stored, so the result may be null.
     */
    public String getImg1() {
        return Img1;
    }

    public String getImg2() {
        return Img2;
    }

    public String getImg3() {
        return Img3;
    }

    public String getIsGongKaiKe() {
        return IsGongKaiKe == null ? "" : IsGongKaiKe;
    }

    public String getZhiBoLaoShi() {
        return ZhiBoLaoShi == null ? "" : ZhiBoLaoShi;
    }

    public String getIsShouYeZhanShi() {
        return IsShouYeZhanShi == null ? "" : IsShouYeZhanShi;
    }

    public String getSheBei() {
        // May be null, like getTearchImgUrl.
        return SheBei;
    }

    public String getTearchImgUrl() {
        return TearchImgUrl;
    }


    public String getServiceType() {
        return ServiceType == null ? "" : ServiceType;
    }

    public int getIsYuanGong() {
        return IsYuanGong;
    }

    public String getZhiBoUrl() {
        return ZhiBoUrl == null ? "" : ZhiBoUrl;
    }

    public String getZhiBoType() {
        return ZhiBoType == null ? "" : ZhiBoType;
    }

    public String getZhiBoTableId() {
        return ZhiBoTableId == null ? "" : ZhiBoTableId;
    }

    public String getTiaoZhuanULR() {
        // Returned as stored; may be null, as may getFenXiangULR below.
        return TiaoZhuanULR;
    }

    public String getFenXiangULR() {
        return FenXiangULR;
    }

    public String getZhiBoSubject() {
        return ZhiBoSubject == null ? "" : ZhiBoSubject;
    }


    public String getLinShiLunBoTu() {
        return LinShiLunBoTu;
    }

    public String getUserName() {
        return UserName == null ? "" : UserName;
    }


    public Object getFangJianHao() {
        return FangJianHao;
    }

    public int getRenShu() {
        return RenShu;
    }

    public int getYouMeiYouZB() {
        return YouMeiYouZB;
    }

    public String getLiveClaaName() {
        // Same null-to-empty rule as the other String getters; the this. prefix makes no
        // difference to the result.
        return this.LiveClaaName==null ? "":LiveClaaName;
    }
    public String getNum() {
        return Num==null?"":Num;
    }

}
