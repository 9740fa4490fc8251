/*
 * Backs a tax-invoice form with an InvoiceModel: requestTaxInfo looks up tax details from a tax
 * number, pay type and order id, and requestElecInvoice submits the invoice fields to create an
 * electronic invoice. Tax info reaches the view only when it is non-null, and a failed lookup
 * leaves the view unchanged. Invoice creation calls hideLoading before submitting and passes a
 * successful reply straight to showCreateResult, with no error-code check.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.InvoiceShuiHaoInfoBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.contract.TaxInvoiceContract;
import com.welvivio.kaoyan.api.InvoiceModel;

public class InvoicePresenterImpl implements TaxInvoiceContract.Presenter {

    private TaxInvoiceContract.View view;
    private TaxInvoiceContract.Model model;

    public InvoicePresenterImpl(TaxInvoiceContract.View view) {
        this.view = view;
        this.model = new InvoiceModel();
    }

    @Override
    public void requestTaxInfo(String taxNo, String payType, String orderId) {

        model.loadTaxInfo(taxNo, payType, orderId, new ResultCallback<InvoiceShuiHaoInfoBean>() {
            @Override
            public void onSuccess(InvoiceShuiHaoInfoBean data) {
                if(data != null){
                    view.showTaxInfo(data);
                }

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void requestElecInvoice(int userId, String orderNo, String invoiceCode,
                                   String invoiceAddress, String tel, String companyName,
                                   String bankName, String bankCode, String email, String electronicInvoiceTel, String orderId) {

        view.hideLoading();
        // Arguments are forwarded in this method's parameter order, and the model's signature must
        // keep the same order: most of them are Strings, so a swap would still compile but send
        // the wrong fields.
        model.createElecInvoice(userId, orderNo, invoiceCode,
                invoiceAddress, tel, companyName, bankName, bankCode,
                email, electronicInvoiceTel, orderId, new ResultCallback<ZYInvoiceElecBean>() {

            @Override
            public void onSuccess(ZYInvoiceElecBean data) {
                view.showCreateResult(data);
            }

            @Override
            public void onFailure(String msg) {
                // Only the failure path calls showLoading; on success the view receives
                // showCreateResult alone.
                view.showLoading();
                view.showToast(msg);
            }
        });
    }
}
