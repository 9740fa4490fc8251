/*
 * Holds a response with error code, message and result strings plus a ResultDataBean. That payload
 * keeps order and cash totals and splits orders into a list of new orders and a list of old
 * orders. Each new order goes one level deeper and carries its own list of OrderNewPayInvoiceBeen
 * payment rows. The three order types are private, so outside code can reach these lists through
 * ResultDataBean's getters but cannot name their element types. Their toString methods render the
 * whole tree as readable text.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;
import java.util.List;

public class ZYInvoicePrise implements Serializable {

    private String ErrCode;
    private ResultDataBean ResultData;
    private String errMsg;
    private String Result;

    public String getErrCode() {
        return ErrCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return Result;
    }

    public ResultDataBean getResultData() {
        return ResultData;
    }

    public void setErrCode(String errCode) {
        ErrCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        Result = result;
    }

    public void setResultData(ResultDataBean resultData) {
        ResultData = resultData;
    }

    /**
     * Has getters only. SumOrder and SumCash are strings, so callers must parse them before doing
     * any arithmetic.
     */
    public static class ResultDataBean {
        private String SumOrder;
        private String SumCash;
        private List<OrderNewInvoiceBeen> NewOrderList;
        private List<OrderIdBeen> OldOrderList;

        public List<OrderNewInvoiceBeen> getNewOrderList() {
            return NewOrderList;
        }

        public List<OrderIdBeen> getOldOrderList() {
            return OldOrderList;
        }

        public String getSumCash() {
            return SumCash;
        }

        public String getSumOrder() {
            return SumOrder;
        }
    }

    private static class OrderIdBeen {
        private String OrderId;
        private String OrderState;

        public String getOrderId() {
            return OrderId;
        }

        public String getOrderState() {
            return OrderState;
        }

        @Override
        public String toString() {
            // Keys are left bare and values are wrapped in single quotes, so the text is readable
            // but not strict JSON; a null field prints as 'null'.
            return "{" +
                    "OrderId:'" + OrderId + '\'' +
                    ", OrderState:'" + OrderState + '\'' +
                    '}';
        }
    }

    private static class OrderNewInvoiceBeen {
        private String OrderId;
        private String OrderState;
        private List<OrderNewPayInvoiceBeen> NewOrderPayList;

        public List<OrderNewPayInvoiceBeen> getNewOrderPayList() {
            return NewOrderPayList;
        }

        public String getOrderId() {
            return OrderId;
        }

        public String getOrderState() {
            return OrderState;
        }

        @Override
        public String toString() {
            // Prints the payment rows through List.toString, which calls each row's toString.
            // Example: {OrderId:'7', OrderState:'1', NewOrderPayList:[{Cash:'10',
            // CaiWuAccountId:'2', PayId:'5'}]}. A null list prints as null.
            return "{" +
                    "OrderId:'" + OrderId + '\'' +
                    ", OrderState:'" + OrderState + '\'' +
                    ", NewOrderPayList:" + NewOrderPayList +
                    '}';
        }
    }

    private static class OrderNewPayInvoiceBeen {
        private String Cash;
        private String CaiWuAccountId;
        private String PayId;

        public String getCaiWuAccountId() {
            return CaiWuAccountId;
        }

        public String getCash() {
            return Cash;
        }

        public String getPayId() {
            return PayId;
        }

        @Override
        public String toString() {
            // Uses the same quoting as the order types, so a nested row reads {Cash:'10',
            // CaiWuAccountId:'2', PayId:'5'}.
            return "{" +
                    "Cash:'" + Cash + '\'' +
                    ", CaiWuAccountId:'" + CaiWuAccountId + '\'' +
                    ", PayId:'" + PayId + '\'' +
                    '}';
        }
    }

}
