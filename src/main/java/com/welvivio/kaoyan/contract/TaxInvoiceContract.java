/*
 * Declares the interfaces for a tax-number invoice: a tax info lookup by questionnaire_id, tax
 * number and phone, and creation of the electronic invoice.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.InvoiceShuiHaoInfoBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;

/**
 * 开税号发票
 */
public class TaxInvoiceContract {

    public interface Presenter {
        void requestTaxInfo(String questionnaire_id,String taxNumber,String phone);
        /**
         * The eleventh argument is named ssphone here but email in the Model's createElecInvoice.
         * All but resType are Strings, so the eleven must be passed in exactly the Model's order.
         */
        void requestElecInvoice(int resType,String buyTel,String buyTaxNo, String phone, String price, String sendAddress,String buyName,String phoneN,String buyBankName, String bankAccount,String ssphone);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void showTaxInfo(InvoiceShuiHaoInfoBean invoiceShuiHaoInfoBean);
        void showSubmitResult(ZYInvoiceElecSuccessResultBean bean);
        void showCreateResult(ZYInvoiceElecBean bean);
        void showToast(String msg);
    }

    public interface Model{
        /**
         * The parameters line up one to one with requestTaxInfo.
         */
        void loadTaxInfo(String questionnaire_id,String taxNumber,String phone,ResultCallback<InvoiceShuiHaoInfoBean> callback);
        void createElecInvoice(int resType, String buyTel, String buyTaxNo, String phone, String price, String sendAddress, String buyName, String phoneN, String buyBankName, String bankAccount, String email, ResultCallback<ZYInvoiceElecBean> callback);
    }
}
