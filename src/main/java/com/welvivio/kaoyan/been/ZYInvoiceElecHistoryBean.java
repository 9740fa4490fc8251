/*
 * Holds a response made of a result string, error text and code, and an InvoiceResultData payload
 * that carries a prompt string and a list of ZYInvoiceElecHistoryItemBean records. Callers read
 * getResultData(), then getList(), then the string getters of each item and its two image-list
 * getters. Those getters yield FaPiaoImgUrlBeen and FaPiaoPingZhengImgUrlBeen entries, each
 * pairing an image URL with a States string. The item class has getters only, so the shown code
 * never writes its fields, while the top level and InvoiceResultData have setters that store the
 * given reference. Every nested type implements Serializable along with the outer class.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZYInvoiceElecHistoryBean implements Serializable {

    private String Result;
    private String errMsg;
    private String errCode;
    /**
     * getResultData returns this unchanged, null included, so callers check it before calling
     * getList.
     */
    private InvoiceResultData ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public InvoiceResultData getResultData() {
        return ResultData;
    }

    public void setResultData(InvoiceResultData resultData) {
        ResultData = resultData;
    }

    public static class InvoiceResultData implements Serializable{

        private String TiShiConten;
        /**
         * getList returns this reference directly with no null fallback, unlike the item's
         * image-list getters, and setList stores the caller's list by plain assignment.
         */
        private List<ZYInvoiceElecHistoryItemBean> list;

        public List<ZYInvoiceElecHistoryItemBean> getList() {
            return list;
        }

        public String getTiShiConten() {
            return TiShiConten;
        }

        public void setList(List<ZYInvoiceElecHistoryItemBean> list) {
            this.list = list;
        }

        public void setTiShiConten(String tiShiConten) {
            TiShiConten = tiShiConten;
        }

        public static class ZYInvoiceElecHistoryItemBean implements Serializable {

            private String InvoiceID;
            private String InvoiceObject;
            private String BeiZhu;
            private String DiZhi;
            private String InvoicePrice;
            private String OprateUserGroupId;
            private String CreateDate;
            private String CreateUserGroupId;
            private String DiZhiTableId;
            private String KaiPiaoRen;
            private String OrderId;
            private String Status;
            private String YouJiAddress;
            private String OprateTime;
            private String Email;
            private String DianHua;
            private String TableId;
            private String KaiHuHang;
            private String KaiHuHangZhangHao;
            private String NaiShuiRenShiBieHao;
            private String FaPiaoTypeId;
            private String KuaiDis;
            private String KuaiDiDanHao;
            private String LiuShuiHao;
            /**
             * A plain string; getFaPiaoImagesUrl does not read it but returns the
             * FaPiaoImagesUrlNew list instead.
             */
            private String FaPiaoImagesUrl;
            private String FaPiaoRuKou;
            private String BoHuiBeiZhu;
            private String InvoiceType;
            private String InvoiceKind;
            private String identity;
            /**
             * A plain string; getPingZhengUrl does not read it but returns the PingZhengUrlNew
             * list.
             */
            private String PingZhengUrl;
            private String InvoiceDate;
            private String FaPiaoLeiXing;
            private String FaPiaoTaiTou;
            private List<FaPiaoImgUrlBeen> FaPiaoImagesUrlNew;
            private List<FaPiaoPingZhengImgUrlBeen> PingZhengUrlNew;

            public String getBeiZhu() {
                return BeiZhu;
            }

            public String getBoHuiBeiZhu() {
                return BoHuiBeiZhu;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public String getCreateUserGroupId() {
                return CreateUserGroupId;
            }

            public String getDiZhi() {
                return DiZhi;
            }

            public String getDiZhiTableId() {
                return DiZhiTableId;
            }

            public String getDianHua() {
                return DianHua;
            }

            public String getEmail() {
                return Email;
            }

            /**
             * When FaPiaoImagesUrlNew is null this returns a fresh empty ArrayList, so callers can
             * loop without a null check. That fresh list is not stored, so anything added to it is
             * lost and the next call hands out another empty list. When the field is set, the
             * stored list itself is returned and changes to it persist.
             */
            public List<FaPiaoImgUrlBeen> getFaPiaoImagesUrl() {
                if (FaPiaoImagesUrlNew == null){
                    return new ArrayList<>();
                }
                return FaPiaoImagesUrlNew;
            }

            public String getFaPiaoLeiXing() {
                return FaPiaoLeiXing;
            }

            public String getFaPiaoRuKou() {
                return FaPiaoRuKou;
            }

            public String getFaPiaoTaiTou() {
                return FaPiaoTaiTou;
            }

            public String getFaPiaoTypeId() {
                return FaPiaoTypeId;
            }

            public String getIdentity() {
                return identity;
            }

            public String getInvoiceDate() {
                return InvoiceDate;
            }

            public String getInvoiceID() {
                return InvoiceID;
            }

            public String getInvoiceKind() {
                return InvoiceKind;
            }

            public String getInvoiceObject() {
                return InvoiceObject;
            }

            public String getInvoicePrice() {
                return InvoicePrice;
            }

            public String getInvoiceType() {
                return InvoiceType;
            }

            public String getKaiHuHang() {
                return KaiHuHang;
            }

            public String getKaiHuHangZhangHao() {
                return KaiHuHangZhangHao;
            }

            public String getKaiPiaoRen() {
                return KaiPiaoRen;
            }

            public String getKuaiDiDanHao() {
                return KuaiDiDanHao;
            }

            public String getKuaiDis() {
                return KuaiDis;
            }

            public String getLiuShuiHao() {
                return LiuShuiHao;
            }

            public String getNaiShuiRenShiBieHao() {
                return NaiShuiRenShiBieHao;
            }

            public String getOprateTime() {
                return OprateTime;
            }

            public String getOprateUserGroupId() {
                return OprateUserGroupId;
            }

            public String getOrderId() {
                return OrderId;
            }

            /**
             * Follows the same null rule as getFaPiaoImagesUrl, but for PingZhengUrlNew. With a
             * null field each call gives a new, unstored empty list; otherwise it gives the stored
             * list.
             */
            public List<FaPiaoPingZhengImgUrlBeen> getPingZhengUrl() {
                if (PingZhengUrlNew == null){
                    return new ArrayList<>();
                }
                return PingZhengUrlNew;
            }

            public String getStatus() {
                return Status;
            }

            public String getTableId() {
                return TableId;
            }

            public String getYouJiAddress() {
                return YouJiAddress;
            }
        }
        /**
         * A static nested class, so instances can be created on their own, and both of its fields
         * have a getter and a setter.
         */
        public static class FaPiaoImgUrlBeen implements Serializable{

            private String FaPiaoImgUrl;
            private String States;

            public String getFaPiaoImgUrl() {
                return FaPiaoImgUrl;
            }

            public String getStates() {
                return States;
            }

            public void setFaPiaoImgUrl(String faPiaoImgUrl) {
                FaPiaoImgUrl = faPiaoImgUrl;
            }

            public void setStates(String states) {
                States = states;
            }
        }

        /**
         * Declared without static, so each instance is bound to an enclosing InvoiceResultData and
         * must be created through one, as in data.new FaPiaoPingZhengImgUrlBeen(). Its URL field
         * has a getter but no setter, while States has both.
         */
        public class FaPiaoPingZhengImgUrlBeen implements Serializable{

            private String FaPiaoPingZhengImgUrl;
            private String States;

            public String getFaPiaoPingZhengImgUrl() {
                return FaPiaoPingZhengImgUrl;
            }

            public String getStates() {
                return States;
            }

            public void setStates(String states) {
                States = states;
            }
        }
    }

}
