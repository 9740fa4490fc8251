package com.welvivio.kaoyan.been;

/**
 * A bank offered for refunds.
 */
public class OrderSearchBankBeen {

    private String BankName;

    public String getBankName() {
        return BankName;
    }
}
