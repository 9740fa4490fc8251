/*
 * Presenter for invoices: it submits an invoice application and loads the invoice list through an
 * InvoiceApi instance. Both methods call hideLoading() first and showLoading() last on every
 * outcome. Each response is sorted by error code: "100" goes to showMessage, code "0" or an empty
 * message goes to the display method, and anything else goes to showError.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYKaifapiaoBean;
import com.welvivio.kaoyan.been.ZYKaifapiaoListBean;
import com.welvivio.kaoyan.contract.InvoiceContract;
import com.welvivio.kaoyan.api.InvoiceApi;

public class KaifapiaoPresenter implements InvoiceContract.InvoicePresenter {

    private InvoiceContract.InvoiceView view;

    /**
     * Typed as the concrete InvoiceApi rather than a contract model interface, so its request
     * methods are called on that class directly.
     */
    private InvoiceApi model;

    public KaifapiaoPresenter(InvoiceContract.InvoiceView view) {
        this.view = view;
        model = new InvoiceApi();
    }

    @Override
    public void submitInvoiceApply(int userId, String courseId, String price, int invoiceTitle, String remittanceAccount, String applyEmail, String name) {
        view.hideLoading();
        model.requestInvoiceApply(userId, courseId, price, invoiceTitle, remittanceAccount, applyEmail, name, new ResultCallback<ZYKaifapiaoBean>() {

            @Override
            public void onSuccess(ZYKaifapiaoBean zyKaifapiaoBean) {
                String errcode = zyKaifapiaoBean.getErrCode();
                String errmessage = zyKaifapiaoBean.getErrMsg();
                // Codes are compared ignoring case. Code "100" with message "m" calls
                // showMessage("m"). Code "0" with message "m" still shows the invoice, because the
                // code wins. Code "7" with an empty message also shows it. Code "7" with message
                // "m" calls showError("m").
                if ("100".equalsIgnoreCase(errcode)) {
                    view.showMessage(errmessage);
                } else if (TextUtils.isEmpty(errmessage) || "0".equalsIgnoreCase(errcode)) {
                    view.showInvoice(zyKaifapiaoBean);
                } else {
                    view.showError(errmessage);
                }
                // Runs after whichever branch was taken, so showLoading() always follows the
                // message, invoice or error call.
                view.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                // Transport failures use showError rather than a toast, followed by showLoading().
                view.showError(msg);
                view.showLoading();
            }

        });
    }

    @Override
    public void loadInvoiceList() {
        view.hideLoading();
        model.requestInvoiceList(new ResultCallback<ZYKaifapiaoListBean>() {

            @Override
            public void onSuccess(ZYKaifapiaoListBean data) {
                String errCode = data.getErrCode();
                String errMsg = data.getErrMsg();
                // Same code and message rules as submitInvoiceApply, applied to the list response.
                if ("100".equalsIgnoreCase(errCode)) {
                    view.showMessage(errMsg);
                } else if (TextUtils.isEmpty(errMsg) || "0".equalsIgnoreCase(errCode)) {
                    view.showInvoiceList(data);
                } else {
                    view.showError(errMsg);
                }
                view.showLoading();
            }

            @Override
            public void onFailure(String message) {
                view.showError(message);
                view.showLoading();
            }

        });
    }
}
