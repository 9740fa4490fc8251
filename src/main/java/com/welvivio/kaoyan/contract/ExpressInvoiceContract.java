/*
 * Declares the interfaces for tracking a mailed invoice by order number and invoice number;
 * loadExpressInfo yields a ZYInvoiceExpressBean for showExpressInfo, and the View also has
 * loading, toast and error hooks.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceExpressBean;

/**
 * 邮寄发票
 */
public class ExpressInvoiceContract {

    public interface Presenter {
        void requestExpressInfo(String orderNo,String invoiceNo);
    }

    public interface View{
        void showExpressInfo(ZYInvoiceExpressBean bean);
        void showToast(String netError);
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
    }

    public interface Model{
        void loadExpressInfo(String orderNo,String invoiceNo, ResultCallback<ZYInvoiceExpressBean> callback);
    }

}
