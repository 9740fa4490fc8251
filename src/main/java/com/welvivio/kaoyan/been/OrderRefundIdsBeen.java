/*
 * Serializable pair of a sub-order id and an order id, plus a submit flag. The ids have getters
 * only, so they arrive through deserialization or reflection. The flag has a setter, starts false,
 * and is the only value callers change.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class OrderRefundIdsBeen implements  Serializable{

    /**
     * subOrderId : 16518
     * orderId : 15673
     */

    private String subOrderId;
    private String orderId;
    /**
     * Not in the sample above; it defaults to false until setSubmit is called.
     */
    private boolean isSubmit;

    public String getOrderId() {
        return orderId;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public boolean isSubmit() {
        return isSubmit;
    }

    public void setSubmit(boolean submit) {
        isSubmit = submit;
    }
}
