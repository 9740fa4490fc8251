/*
 * Declares the interfaces for electronic invoices: creating one, querying its result or success by
 * order id, and submitting seller details. Each Model method mirrors the Presenter method of the
 * same name with a trailing ResultCallback. Each callback bean has a matching View show method,
 * except ZYInvoiceElecResultBean; the View takes a list of its nested item type instead.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;

import java.util.List;

/**
 *轻享电子发票
 */
public class ElecInvoiceContract {

    public interface Presenter {
        void createElecInvoice(int resType, String email, String phone, String price, String drawee, String name,String type,String taxpayerNumber, String bankOfDeposit, String bankAccount);
        void queryElecInvoiceResult(String orderId);
        void queryElecInvoiceSuccess(String orderId);
        void submitElecInvoice(String sellerTaxNo, String sellerTeleNo, String sellerAddress, String sellerBankName, String sellerBankAccount, String operator, String contacter, String totalWithTax, String resUrl, String remark);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showSubmitResult(ZYInvoiceElecSuccessResultBean bean);

        void showCreateResult(ZYInvoiceElecBean bean);

        void showElecInvoiceSuccess(ZYInvoiceElecSuccessBean bean);

        void showInvoiceItems(List<ZYInvoiceElecResultBean.ZYInvoiceElecResultItemBean> itemBeanList);

        void showToast(String msg);
    }

    public interface Model {
        /**
         * Takes the same ten arguments, in the same order, as the Presenter's createElecInvoice.
         * Nine are Strings, so a swapped pair still compiles.
         */
        void createElecInvoice(int resType, String email, String phone, String price, String drawee, String name,String type,String taxpayerNumber, String bankOfDeposit, String bankAccount, ResultCallback<ZYInvoiceElecBean> callback);

        /**
         * The result arrives as a whole ZYInvoiceElecResultBean, while showInvoiceItems takes only
         * a List of its nested ZYInvoiceElecResultItemBean, so the items must be taken out of the
         * wrapper.
         */
        void queryElecInvoiceResult(String orderId, ResultCallback<ZYInvoiceElecResultBean> callback);

        void queryElecInvoiceSuccess(String orderId, ResultCallback<ZYInvoiceElecSuccessBean> callback);

        void submitElecInvoice(String sellerTaxNo, String sellerTeleNo, String sellerAddress, String sellerBankName, String sellerBankAccount, String operator, String contacter, String totalWithTax, String resUrl, String remark, ResultCallback<ZYInvoiceElecSuccessResultBean> callback);
    }
}
