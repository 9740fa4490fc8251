/*
 * Serializable, read-only record of one refund. Every field is a String and only getters exist, so
 * values can only come from deserialization or reflection. Amounts, ids, codes and timestamps all
 * stay as text, and callers parse them before any arithmetic or date handling. The sample above
 * shows the bank and account fields as null, so callers check them before use.
 */
package com.welvivio.kaoyan.been;

import java.io.Serializable;

public class OrderRefundBeen implements Serializable {

    /**
     * actualRefundAmount	0
     * applyTime	2018-10-10T15:57:11.8165985+08:00
     * bankBranch	null
     * bankName	null
     * bankProvince	null
     * cnapsCode	null
     * courseTypeName	标准备考
     * createDate	2018-10-10T15:57:11.8165985+08:00
     * deductionTaxCash	0
     * handlingCash	0
     * oldSubOrderId	0
     * orderId	30537
     * productName	硕士研究生招生考试临床医学讲义(2019版)
     * purchaseAmount	13500
     * refundAccount	null
     * refundAccountName	null
     * refundWay	10
     * refundWayName	线上退款
     * shouldRefundAmount	0
     * studentAccountId	0
     * studentIDNo
     * subOrderId	30542
     * tableId	381
     */

    private String actualRefundAmount;
    private String applyTime;
    /**
     * bankBranch, bankName, bankProvince and cnapsCode are null in the sample, so their getters
     * can return null.
     */
    private String bankBranch;
    private String bankName;
    private String bankProvince;
    private String cnapsCode;
    private String courseTypeName;
    private String createDate;
    /**
     * deductionTaxCash and handlingCash are amounts kept as text; the sample gives 0 for both.
     */
    private String deductionTaxCash;
    private String handlingCash;
    private String oldSubOrderId;
    private String orderId;
    private String productName;
    /**
     * purchaseAmount is text, for example 13500 in the sample, and is not converted here.
     */
    private String purchaseAmount;
    private String refundAccount;
    private String refundAccountName;
    /**
     * refundWay holds the code and refundWayName its label; the sample pairs 10 with a label, and
     * nothing here keeps the two consistent.
     */
    private String refundWay;
    private String refundWayName;
    private String shouldRefundAmount;
    private String studentAccountId;
    private String studentIDNo;
    private String subOrderId;
    private String tableId;

    /**
     * The getter comes before its field's declaration, which Java allows; longServiceLimitDate and
     * packageCount are not in the sample above.
     */
    public String getLongServiceLimitDate() {
        return longServiceLimitDate;
    }

    private String longServiceLimitDate;
    private String packageCount;
    public String getActualRefundAmount() {
        return actualRefundAmount;
    }

    public String getApplyTime() {
        return applyTime;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankProvince() {
        return bankProvince;
    }

    public String getCnapsCode() {
        return cnapsCode;
    }

    public String getCourseTypeName() {
        return courseTypeName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDeductionTaxCash() {
        return deductionTaxCash;
    }

    public String getHandlingCash() {
        return handlingCash;
    }

    public String getOldSubOrderId() {
        return oldSubOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPurchaseAmount() {
        return purchaseAmount;
    }

    public String getRefundAccount() {
        return refundAccount;
    }

    public String getRefundAccountName() {
        return refundAccountName;
    }

    public String getRefundWay() {
        return refundWay;
    }

    public String getRefundWayName() {
        return refundWayName;
    }

    public String getShouldRefundAmount() {
        return shouldRefundAmount;
    }

    public String getStudentAccountId() {
        return studentAccountId;
    }

    public String getStudentIDNo() {
        return studentIDNo;
    }

    public String getSubOrderId() {
        return subOrderId;
    }

    public String getTableId() {
        return tableId;
    }

    public String getPackageCount() {
        return packageCount;
    }
}
