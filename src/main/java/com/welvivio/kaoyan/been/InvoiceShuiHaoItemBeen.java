/*
 * Serializable holder of one invoice title's billing details: title, tax number, address, phone,
 * and bank name and account. Each is a plain String with a getter and a setter and no validation.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class InvoiceShuiHaoItemBeen implements Serializable {
    private String DiZhi;//地址
    private String DianHua;//电话
    /**
     * Any String is accepted here, including null or empty; nothing in this class checks length or
     * format.
     */
    private String FaPiaoShuiHao;//发票税号
    private String FaPiaoTaiTou;//发票抬头
    private String KaiHuHangName;//开户行名称
    /**
     * Kept as a String rather than a number, so leading zeros and long digit runs survive
     * unchanged.
     */
    private String KaiHuHangNummber;//开户行账号

    public String getDiZhi() {
        return DiZhi;
    }

    public String getDianHua() {
        return DianHua;
    }

    public String getFaPiaoShuiHao() {
        return FaPiaoShuiHao;
    }

    public String getFaPiaoTaiTou() {
        return FaPiaoTaiTou;
    }

    public String getKaiHuHangName() {
        return KaiHuHangName;
    }

    public String getKaiHuHangNummber() {
        return KaiHuHangNummber;
    }

    public void setDiZhi(String diZhi) {
        DiZhi = diZhi;
    }

    public void setDianHua(String dianHua) {
        DianHua = dianHua;
    }

    public void setFaPiaoShuiHao(String faPiaoShuiHao) {
        FaPiaoShuiHao = faPiaoShuiHao;
    }

    public void setFaPiaoTaiTou(String faPiaoTaiTou) {
        FaPiaoTaiTou = faPiaoTaiTou;
    }

    public void setKaiHuHangName(String kaiHuHangName) {
        KaiHuHangName = kaiHuHangName;
    }

    public void setKaiHuHangNummber(String kaiHuHangNummber) {
        KaiHuHangNummber = kaiHuHangNummber;
    }
}
