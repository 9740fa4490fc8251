/*
 * Response wrapper holding errCode, errMsg, Result and a list of ResultDataBean records. Each
 * record holds strings and ints describing one entry plus a local isCheck flag. All levels have
 * getters and setters. ResultDataBean is a non-static inner class, so every instance is tied to an
 * enclosing CourseAgreementInfo object.
 */
package com.welvivio.kaoyan.been;

import java.util.List;

public class CourseAgreementInfo {

    private String errCode;
    private String errMsg;
    private String Result;
    /**
     * ResultData stays null until set, so callers must treat a null list and an empty list as
     * separate cases.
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

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(List<ResultDataBean> resultData) {
        ResultData = resultData;
    }

    /**
     * As an inner class, new instances need an outer object, as in info.new ResultDataBean(). A
     * plain new ResultDataBean() compiles only inside an instance of CourseAgreementInfo.
     */
    public class ResultDataBean {

        private String XieYiTips;
        private String XieYiPreviewUrl;
        private int TableId;
        private String XieYiNumber;
        private String XieYiTitile;
        private int Count;
        /**
         * isOld is a String, matching CourseAgreementIdBeen's constructor parameter, so it can be
         * passed there as is, e.g. new CourseAgreementIdBeen(someId, record.getIsOld()).
         */
        private String isOld;
        /**
         * IsView, Count, TableId and OrderId are ints that read 0 when absent, the same as an
         * explicit 0.
         */
        private int IsView;
        private int OrderId;
        private String orderProductName;
        /**
         * orderProductNameList is reached through getPackageNameList and setPackageNameList rather
         * than by its own name, and the setter stores the given list reference without copying it.
         */
        private List<String> orderProductNameList;
        private String CreateTime;
        /**
         * isCheck starts false for each new record and changes only through setCheck, so the flag
         * is held separately per record.
         */
        private boolean isCheck;

        public int getCount() {
            return Count;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public String getIsOld() {
            return isOld;
        }

        public int getIsView() {
            return IsView;
        }

        public int getOrderId() {
            return OrderId;
        }

        public String getOrderProductName() {
            return orderProductName;
        }
        public List<String>  getPackageNameList() {
            return orderProductNameList;
        }
        public int getTableId() {
            return TableId;
        }

        public String getXieYiNumber() {
            return XieYiNumber;
        }

        public String getXieYiPreviewUrl() {
            return XieYiPreviewUrl;
        }

        public String getXieYiTips() {
            return XieYiTips;
        }

        public String getXieYiTitile() {
            return XieYiTitile;
        }
        public boolean isCheck() {
            return isCheck;
        }
        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
        public void setCount(int count) {
            Count = count;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public void setIsOld(String isOld) {
            this.isOld = isOld;
        }

        public void setIsView(int isView) {
            IsView = isView;
        }

        public void setOrderId(int orderId) {
            OrderId = orderId;
        }

        public void setOrderProductName(String orderProductName) {
            this.orderProductName = orderProductName;
        }
        public void setPackageNameList(List<String> orderProductNameList) {
            this.orderProductNameList = orderProductNameList;
        }
        public void setTableId(int tableId) {
            TableId = tableId;
        }

        public void setXieYiNumber(String xieYiNumber) {
            XieYiNumber = xieYiNumber;
        }

        public void setXieYiPreviewUrl(String xieYiPreviewUrl) {
            XieYiPreviewUrl = xieYiPreviewUrl;
        }

        public void setXieYiTips(String xieYiTips) {
            XieYiTips = xieYiTips;
        }

        public void setXieYiTitile(String xieYiTitile) {
            XieYiTitile = xieYiTitile;
        }
    }
}
