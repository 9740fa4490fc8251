/*
 * Sends a mobile-number change using the phone and code given at construction, and routes the
 * reply to the view. The model call is preceded by hideLoading, and both callbacks start with
 * showLoading before deciding between showError, showToast and showChangeMobileResult.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ChangeMobileApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.ChangeMobileContract;

public class ChangeMobilePresenter implements ChangeMobileContract.Presenter {

    private ChangeMobileContract.View view;
    private ChangeMobileContract.Model model;
    private String phone;
    private String code;

    /**
     * Phone and code are captured once. Each submitChangeMobile call resends the same
     * values.
     */
    public ChangeMobilePresenter(String mPhone, String mCode, ChangeMobileContract.View mChangeMobileView) {

        this.view = mChangeMobileView;
        this.phone = mPhone;
        this.code = mCode;
        // The model is a ChangeMobileApiImpl, used through ChangeMobileContract.Model.
        this.model = new ChangeMobileApiImpl();
    }

    @Override
    public void submitChangeMobile() {
        view.hideLoading();
        model.requestChangeMobile(phone, code, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                // The failure text is passed on without the emptiness check used on the success
                // path.
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword spContent) {

                view.showLoading();
                // As in the reset flow, the text comes from getMessage(). errCode "100" goes to
                // showError.
                if (spContent.geterrCode() != null && spContent.geterrCode().equals("100")) {
                    view.showError(spContent.getMessage());
                } else if (spContent.getMessage() != null && !TextUtils.isEmpty(spContent.getMessage()) && !"0".equals(spContent.geterrCode())) {
                    view.showToast(spContent.getMessage());
                } else {
                    // Reached on code "0", or when the message is null or empty.
                    view.showChangeMobileResult(spContent);
                }
            }
        });
    }
}
