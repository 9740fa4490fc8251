/*
 * Requests an SMS code for a phone number and request type through AuthApi and reports the reply
 * to the view. hideLoading runs before the query, and showLoading runs in each callback.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.AuthApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYSmsBean;
import com.welvivio.kaoyan.contract.SmsCodeContract;

public class SmsPresenter implements SmsCodeContract.SmsCodePresenter {

    private SmsCodeContract.SmsCodeView view;
    private AuthApi model;

    public SmsPresenter(SmsCodeContract.SmsCodeView view) {
        this.view = view;
        model = new AuthApi();
    }

    @Override
    public void requestSmsCode(String userTel, int type) {
        view.hideLoading();
        model.querySmsCode(userTel, type, new ResultCallback<ZYSmsBean>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYSmsBean data) {
                view.showLoading();
                // Only code "100" is filtered. Any other reply, including one with a message or a
                // null reply, goes to showSmsCode, and the view handles other outcomes.
                if (data != null && data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                    return;
                }
                view.showSmsCode(data);
            }
        });
    }
}
