/*
 * Holds a list of unpaid orders. Each ZYUnPaidOrderBene carries a payment type, a state, flags
 * kept as strings, an amount, a time and a list of ZYUnPaidOrderClass names. getOrderList and
 * getClassList return a new, unstored empty list when the field is null, so additions must go
 * through setOrderList or setClassList. The isSelected flag lives only on the bean and changes
 * through setSelected, so a caller can mark orders in a list without touching any other field.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class ZYUnPaidOrder {
    private String Result;
    private String errCode;
    private String errMsg;
    private List<ZYUnPaidOrderBene> OrderList;

    public List<ZYUnPaidOrderBene> getOrderList() {
        return OrderList == null ? new ArrayList<ZYUnPaidOrderBene>() : OrderList;
    }

    public String getResult() {
        return Result;
    }

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public void setOrderList(List<ZYUnPaidOrderBene> OrderList) {
        this.OrderList = OrderList;
    }

    @Override
    public String toString() {
        return "{" +
                "Result=" + Result +
                ", errMsg=" + errMsg +
                ", errCode=" + errCode +
                ", OrderList=" + OrderList +
                "}";
    }

    public static class ZYUnPaidOrderBene {
        /**
         * Flags such as IsTuanBao, IsDuo and IsKeChengKa are strings whose values are not
         * interpreted here; some of their getters map null to "" and others return null.
         */
        private String IsTuanBao;
        private String IsDuo;
        private String IsKeChengKa;
        private String IsShowCash;
        private String IsHide;
        private int PayType;
        private String OrderId;
        private int State;
        /**
         * IsFaPiao and State are ints, so absent values read as 0.
         */
        private int IsFaPiao;
        private String Cash;
        private String PayTypeStr;
        private String Time;
        /**
         * A field may legally be named Class; it is read and written through getClassList and
         * setClassList.
         */
        private List<ZYUnPaidOrderClass> Class;
        private String TuiFeiName;
        private String TGOrderId;
        private String OriginalOrderId;


        public String getCash() {
            // TextUtils.isEmpty treats null and "" alike, so a missing or empty Cash reads as "0".
            // Any other text, even " ", is returned unchanged.
            return TextUtils.isEmpty(Cash) ? "0" : Cash;
        }

        public List<ZYUnPaidOrderClass> getClassList() {
            return Class == null ? new ArrayList<ZYUnPaidOrderClass>() : Class;
        }

        public String getIsDuo() {
            return IsDuo;
        }

        public int getIsFaPiao() {
            return IsFaPiao;
        }

        public String getIsHide() {
            return IsHide == null ? "" : IsHide;
        }

        public String getIsKeChengKa() {
            return IsKeChengKa;
        }

        public String getIsShowCash() {
            return IsShowCash == null ? "" : IsShowCash;
        }

        public String getIsTuanBao() {
            return IsTuanBao;
        }

        public String getOrderId() {
            return OrderId == null ? "" : OrderId;
        }

        public int getPayType() {
            return PayType;
        }

        public String getPayTypeStr() {
            return PayTypeStr;
        }

        public int getState() {
            return State;
        }

        public String getTGOrderId() {
            return TGOrderId;
        }

        public String getTime() {
            return Time == null ? "" : Time;
        }

        public String getTuiFeiName() {
            return TuiFeiName;
        }

        public void setCash(String Cash) {
            this.Cash = Cash;
        }

        public void setClassList(List<ZYUnPaidOrderClass> Class) {
            this.Class = Class;
        }

        public void setIsHide(String isHide) {
            IsHide = isHide;
        }

        public void setIsShowCash(String isShowCash) {
            IsShowCash = isShowCash;
        }

        public void setOrderId(String OrderId) {
            this.OrderId = OrderId;
        }

        public void setPayTypeStr(String PayTypeStr) {
            this.PayTypeStr = PayTypeStr;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public void setState(int State) {
            this.State = State;
        }

        public void setTime(String Time) {
            this.Time = Time;
        }

        /**
         * OriginalOrderId and TGOrderId have no setters, so they keep whatever value reflection
         * filled them with.
         */
        public String getOriginalOrderId() {
            return OriginalOrderId;
        }

        /**
         * Defaults to false for each new bean.
         */
        private boolean isSelected;

        @Override
        public String toString() {
            // Leaves out PayType, PayTypeStr, IsFaPiao, IsDuo, IsKeChengKa, TuiFeiName, TGOrderId
            // and OriginalOrderId. It prints raw Cash, so a missing amount shows as null here but
            // as "0" from getCash.
            return "{" +
                    "OrderId=" + OrderId +
                    ", State=" + State +
                    ", Cash=" + Cash +
                    ", Time=" + Time +
                    ", IsHide=" + IsHide +
                    ", IsShowCash=" + IsShowCash +
                    ", IsTuanBao=" + IsTuanBao +
                    ", Class=" + Class +
                    ", isSelected=" + isSelected +
                    "}";
        }


    }

    public static class ZYUnPaidOrderClass {
        private String ClassName;

        public String getClassName() {
            return ClassName == null ? "" : ClassName;
        }

        public void setClassName(String ClassName) {
            this.ClassName = ClassName;
        }

        @Override
        public String toString() {
            return "{" +
                    "ClassName=" + ClassName +
                    "}";
        }
    }
}
