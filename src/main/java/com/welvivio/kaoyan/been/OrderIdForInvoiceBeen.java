/*
 * Serializable holder for three order strings, all set by the only constructor and changeable
 * afterwards through setters. toString builds a brace-delimited text with each value in single
 * quotes, for callers that need the values as one string.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

/**
 * 功能：开发票包含的OrderId对象
 */

public class OrderIdForInvoiceBeen implements Serializable {

    /**
     * There is no no-arg constructor, so every instance is built with all three values, any of
     * which may be null.
     */
    public OrderIdForInvoiceBeen(String orderIds, String oldOrderId,String orderState) {
        OrderIds = orderIds;
        OldOrderId = oldOrderId;
        OrderState = orderState;
    }

    /**
     * orderIds : 15648
     * oldOrderId : 15648
     */

    private String OrderIds;
    private String OldOrderId;
    /**
     * OrderState : 4
     */

    private String OrderState;

    public String getOldOrderId() {
        return OldOrderId;
    }

    public String getOrderIds() {
        return OrderIds;
    }

    public void setOldOrderId(String OldOrderId) {
        this.OldOrderId = OldOrderId;
    }

    public void setOrderIds(String OrderIds) {
        this.OrderIds = OrderIds;
    }

    /**
     * Example: values 15648, 15648 and 4 give {OrderIds:'15648', OldOrderId:'15648',
     * OrderState:'4'}. A null value prints as 'null' inside the quotes, and quotes inside a value
     * are not escaped.
     */
    @Override
    public String toString() {
        return "{" +
                "OrderIds:'" + OrderIds +'\'' +
                ", OldOrderId:'" + OldOrderId +'\'' +
                ", OrderState:'" + OrderState +'\''+
                '}';
    }

    public String getOrderState() {
        return OrderState;
    }

    public void setOrderState(String OrderState) {
        this.OrderState = OrderState;
    }
}
