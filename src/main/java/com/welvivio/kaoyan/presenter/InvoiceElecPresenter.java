/*
 * Runs the electronic invoice requests: each of the four public methods passes its arguments to
 * the model and routes the asynchronous callback's outcome to exactly one display method on the
 * view, sometimes preceded by a toast. The view and model set in the constructor are the only
 * state the methods share. Three of the requests call hideLoading first, and their callbacks later
 * call showLoading. showSubmitResult(null) is the common fallback whenever a response has no
 * usable payload.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.InvoiceApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceElecBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecSuccessResultBean;
import com.welvivio.kaoyan.contract.ElecInvoiceContract;

/**
 * Presenter for managing electronic invoice operations including
 * submission, result querying, and success status retrieval.
 */
public class InvoiceElecPresenter implements ElecInvoiceContract.Presenter {
    /**
     * Created in the constructor as an InvoiceApiImpl and never reassigned here, so all four
     * requests go through the same instance.
     */
    private ElecInvoiceContract.Model model;
    private ElecInvoiceContract.View view;

    /**
     * Constructor for InvoiceElecPresenter.
     * Initializes the view and the model.
     * @param view The view interface for displaying results and errors.
     */
    public InvoiceElecPresenter(ElecInvoiceContract.View view) {
        this.view = view;
        this.model = new InvoiceApiImpl();
    }

    /**
     * Queries the result of an electronic invoice.
     * @param serialNumber The serial number of the electronic invoice.
     */
    @Override
    public void queryElecInvoiceResult(String serialNumber) {
        // Paired with showLoading in the callbacks, although the showInvoiceItems branch is the
        // one path here that does not call it afterwards.
        view.hideLoading();
        model.queryElecInvoiceResult(serialNumber, new ResultCallback<ZYInvoiceElecResultBean>() {
            @Override
            public void onSuccess(ZYInvoiceElecResultBean result) {
                // The else branch is reached only when getResult equals "error" and getErrorMsg is
                // non-empty. For example, result "ok", or "error" with an empty message, enters
                // the first branch, where the outcome depends on whether getList is null.
                if (TextUtils.isEmpty(result.getResult()) || !TextUtils.equals(result.getResult(), "error") || TextUtils.isEmpty(result.getErrorMsg())) {
                    if (result.getList() != null) {
                        view.showInvoiceItems(result.getList());
                    } else {
                        view.showLoading();
                        view.showSubmitResult(null);
                    }
                } else {
                    view.showLoading();
                    view.showSubmitResult(null);
                }
            }

            // Every failure callback in this class calls showLoading and then toasts the error
            // text.
            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }

    /**
     * Creates an electronic invoice with the provided details.
     */
    @Override
    public void createElecInvoice(int productId, String recipientName, String invoiceAmount, String contactEmail, String contactPhone, String orderAmount, String extraData, String metaInfo, String userId, String paymentMethod) {
        view.hideLoading();
        model.createElecInvoice(productId, recipientName, invoiceAmount, contactEmail, contactPhone, orderAmount, extraData, metaInfo, userId, paymentMethod, new ResultCallback<ZYInvoiceElecBean>() {
            @Override
            public void onSuccess(ZYInvoiceElecBean result) {
                // A null bean or a null getResultData goes straight to the showLoading plus
                // showSubmitResult(null) fallback, so errCode and errMsg are only examined past
                // this check.
                if (result != null && result.getResultData() != null) {
                    // errCode "100" takes priority over any message. Only when it is absent and
                    // errMsg is null or empty does the whole bean reach showCreateResult, with no
                    // showLoading call.
                    if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                        view.showLoading();
                        view.showError(result.getErrMsg());
                    } else if (result.getErrMsg() == null || TextUtils.isEmpty(result.getErrMsg())) {
                        if (result.getResultData() != null) {
                            view.showCreateResult(result);
                        }
                    } else {
                        // A non-empty message with any other errCode is toasted and then followed
                        // by the null submit fallback.
                        view.showLoading();
                        view.showToast(result.getErrMsg());
                        view.showSubmitResult(null);
                    }
                } else {
                    view.showLoading();
                    view.showSubmitResult(null);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }

    /**
     * Queries the success status of an electronic invoice.
     * @param serialNumber The serial number of the electronic invoice.
     */
    @Override
    public void queryElecInvoiceSuccess(String serialNumber) {
        // Unlike the other three requests, no hideLoading is called before this one.
        model.queryElecInvoiceSuccess(serialNumber, new ResultCallback<ZYInvoiceElecSuccessBean>() {
            @Override
            public void onSuccess(ZYInvoiceElecSuccessBean result) {
                // An empty or null getFpqqlsh counts as no result. Otherwise any non-empty
                // getMessage is toasted first, and showElecInvoiceSuccess still receives the bean.
                if (TextUtils.isEmpty(result.getFpqqlsh())) {
                    view.showLoading();
                    view.showSubmitResult(null);
                } else {
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        view.showToast(result.getMessage());
                    }
                    view.showElecInvoiceSuccess(result);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }

    /**
     * Submits an electronic invoice with the provided details.
     */
    @Override
    public void submitElecInvoice(String productId, String recipientName, String invoiceAmount, String contactEmail, String contactPhone, String orderAmount, String extraData, String metaInfo, String userId, String paymentMethod) {
        view.hideLoading();
        model.submitElecInvoice(productId, recipientName, invoiceAmount, contactEmail, contactPhone, orderAmount, extraData, metaInfo, userId, paymentMethod, new ResultCallback<ZYInvoiceElecSuccessResultBean>() {
            @Override
            public void onSuccess(ZYInvoiceElecSuccessResultBean result) {
                // Called once for every success, before the errCode check, so each branch below
                // starts from the same view state.
                view.showLoading();
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                    view.showSubmitResult(result);
                } else {
                    view.showSubmitResult(null);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }
}
