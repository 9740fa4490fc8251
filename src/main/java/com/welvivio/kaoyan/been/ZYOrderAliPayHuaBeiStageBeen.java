/*
 * Carries six strings with no setters, so they are filled only by reflection. Each getter turns
 * null or empty into "" through TextUtils.isEmpty, except getIsShow, which returns the raw value
 * and may be null.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;

public class ZYOrderAliPayHuaBeiStageBeen implements Serializable {

    private String FeiLv; // 费率
    private String ZongShouXuFei; // 总手续费
    private String QiShu; // 期数
    private String ShouXuFei; // 手续费
    private String BenJin; // 本金
    private String IsShow; // 是否显示

    public String getBenJin() {
        return TextUtils.isEmpty(BenJin) ? "" : BenJin;
    }

    public String getFeiLv() {
        return TextUtils.isEmpty(FeiLv) ? "" : FeiLv;
    }

    public String getIsShow() {
        return IsShow;
    }

    public String getQiShu() {
        return TextUtils.isEmpty(QiShu) ? "" : QiShu;
    }

    public String getShouXuFei() {
        return TextUtils.isEmpty(ShouXuFei) ? "" : ShouXuFei;
    }

    public String getZongShouXuFei() {
        return TextUtils.isEmpty(ZongShouXuFei) ? "" : ZongShouXuFei;
    }
}
