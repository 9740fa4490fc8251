/*
 * Loads electronic-invoice results by phone and invoice history by user id through an
 * InvoiceQueryApiImpl, then routes each reply to the view. Both requests call hideLoading before
 * the call and showLoading on failure; on success the history path always calls showLoading, while
 * the invoice-result path calls it only in its error branch. The two replies use different error
 * schemes: the invoice result uses a result string equal to "error", and the history bean uses
 * errCode "100" and errMsg.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.contract.InvoiceHistoryContract;
import com.welvivio.kaoyan.api.InvoiceQueryApiImpl;

public class InvoiceHistoryPresenterImpl implements InvoiceHistoryContract.Presenter {

    private InvoiceHistoryContract.View view;
    private InvoiceHistoryContract.Model model;

    public InvoiceHistoryPresenterImpl(InvoiceHistoryContract.View view) {
        this.view = view;
        this.model = new InvoiceQueryApiImpl();
    }

    @Override
    public void requestElecInvoiceResult(String phone) {
        view.hideLoading();
        model.loadElecInvoiceResult(phone, new ResultCallback<ZYInvoiceElecResultBean>() {
            @Override
            public void onSuccess(ZYInvoiceElecResultBean data) {

                if(!TextUtils.isEmpty(data.getResult()) && TextUtils.equals(data.getResult(), "error") &&
                                !TextUtils.isEmpty(data.getErrorMsg())) {
                    // Taken only when result is exactly "error" and an error message exists; a
                    // result of "error" with an empty message falls through to the list check
                    // instead.
                    view.showLoading();
                    view.showToast(data.getErrorMsg());
                }else if(data.getList() != null){
                    view.showInvoiceItems(data.getList());
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void requestInvoiceHistory(String userId) {
        view.hideLoading();
        model.loadInvoiceHistory(userId, new ResultCallback<ZYInvoiceElecHistoryBean>() {
            @Override
            public void onSuccess(ZYInvoiceElecHistoryBean bean) {
                view.showLoading();
                // Unlike the invoice-result path, the bean is null-checked here; a null bean skips
                // both branches and reaches showInvoiceHistory as null.
                if(bean != null && bean.getErrCode() != null && bean.getErrCode().equals("100")){
                      view.showError(bean.getErrMsg());
                }else if(bean != null && bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())){
                       // Any non-empty message with a code other than "100" counts as a failure,
                       // so history is shown only when the message is null or empty.
                       view.showToast(bean.getErrMsg());
                }else{
                    view.showInvoiceHistory(bean);
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }
        });
    }
}
