package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ChangeMobileApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.ChangeMobileContract;

public class ForgetPasswordPresenterImpl implements ChangeMobileContract.Presenter {

    private ChangeMobileContract.View view;
    private ChangeMobileContract.Model model;
    private String phone;
    private String password;

    /**
     * Phone and new password are captured once. Each submitPasswordRecover call resends the same
     * values.
     */
    public ForgetPasswordPresenterImpl(String mPhone, String first, ChangeMobileContract.View mForgetPasswordEditextView) {

        this.view = mForgetPasswordEditextView;
        this.phone = mPhone;
        this.password = first;
        // The model is a ChangeMobileApiImpl, used through ChangeMobileContract.Model.
        this.model = new ChangeMobileApiImpl();
    }

    @Override
    public void submitPasswordRecover() {
        view.hideLoading();
        model.requestPasswordRecover(phone, password, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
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
                    view.showPasswordRecover(spContent);
                }
            }
        });
    }
}
