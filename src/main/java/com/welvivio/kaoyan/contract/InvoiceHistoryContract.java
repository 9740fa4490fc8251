/*
 * Declares the interfaces for invoice history by order id and for electronic invoice results by
 * audience id.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;

import java.util.List;

public class InvoiceHistoryContract {

    public interface Presenter {
        void requestInvoiceHistory(String orderId);

        void requestElecInvoiceResult(String audienceId);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showInvoiceHistory(ZYInvoiceElecHistoryBean elecHistoryBean);

        void showInvoiceItems(List<ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean> itemBeanList);

        void showToast(String msg);
    }

    public interface Model {
        void loadInvoiceHistory(String orderId, ResultCallback<ZYInvoiceElecHistoryBean> callback);

        /**
         * The callback yields a whole ZYInvoiceElecResultBean, but showInvoiceItems takes only a
         * List of its nested item type, so that list has to be taken out of the bean.
         */
        void loadElecInvoiceResult(String audienceId, ResultCallback<ZYInvoiceElecResultBean> callback);
    }

}
