/*
 * Carries a status result, an error code and message, and a list of ResultDataBean rows, each row
 * holding ids, an amount and several string fields. Every getter returns the raw field, so
 * ResultData and any string can be null. Callers must check before iterating or comparing.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class ZYWuliuListBean {

    private String errCode;
    private String errMsg;
    private String Result;
    /**
     * Stays null until setResultData is called; getResultData does not substitute an empty list.
     */
    private List<ResultDataBean> ResultData;

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public List<ResultDataBean> getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String Result) {
        this.Result = Result;
    }

    public void setResultData(List<ResultDataBean> ResultData) {
        this.ResultData = ResultData;
    }

    /**
     * Static nested, so rows can be created without an outer ZYWuliuListBean instance; each one is
     * a single entry of ResultData.
     */
    public static class ResultDataBean {

        /**
         * The int fields read 0 when never set, so a real 0 cannot be told apart from a missing
         * value.
         */
        private int OrderId;
        private int IsConfrim;
        private String CreateDate;
        private String KuaiDiDanHao;
        private String ItemType;
        private int TableId;
        private String Type;
        /**
         * Kept as an int, so an amount such as 12.5 cannot be stored as it is.
         */
        private int OrderCash;

        public String getCreateDate() {
            return CreateDate;
        }

        public int getIsConfrim() {
            return IsConfrim;
        }

        public String getItemType() {
            return ItemType;
        }

        public String getKuaiDiDanHao() {
            return KuaiDiDanHao;
        }

        public int getOrderCash() {
            return OrderCash;
        }

        public int getOrderId() {
            return OrderId;
        }

        public int getTableId() {
            return TableId;
        }

        public String getType() {
            return Type;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public void setIsConfrim(int IsConfrim) {
            this.IsConfrim = IsConfrim;
        }

        /**
         * Assigns without this. because the lower-case parameter name does not shadow the
         * upper-case field.
         */
        public void setItemType(String itemType) {
            ItemType = itemType;
        }

        public void setKuaiDiDanHao(String KuaiDiDanHao) {
            this.KuaiDiDanHao = KuaiDiDanHao;
        }

        public void setOrderCash(int orderCash) {
            OrderCash = orderCash;
        }

        public void setOrderId(int orderId) {
            OrderId = orderId;
        }

        public void setTableId(int tableId) {
            TableId = tableId;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
