/*
 * Resets a password through a UserInfoApi model, using the phone number, verification code and new
 * password captured at construction. submitResetPassword takes no arguments, so different input
 * needs a new presenter. Every message shown comes from getMessage on the reply.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.UserInfoApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.ResetPasswordContract;

public class ResetPasswordPresenterImpl implements ResetPasswordContract.Presenter {

    private ResetPasswordContract.View view;

    private ResetPasswordContract.Model model;

    /**
     * All three inputs are fixed at construction and sent unchanged on each submit.
     */
    private String phone;
    private String verifyCode;
    private String newPassword;

    public ResetPasswordPresenterImpl(String phoneNum, String verify, String password, ResetPasswordContract.View mForgetPasswordEditextView) {
        this.view = mForgetPasswordEditextView;
        this.phone = phoneNum;
        this.verifyCode = verify;
        this.newPassword = password;
        this.model = new UserInfoApi();
    }

    @Override
    public void submitResetPassword() {
        view.hideLoading();
        model.requestResetPassword(phone, verifyCode, newPassword, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword spContent) {
                view.showLoading();
                if (spContent.geterrCode() != null && spContent.geterrCode().equals("100")) {
                    view.showError(spContent.getMessage());
                } else if (spContent.getMessage() != null && !TextUtils.isEmpty(spContent.getMessage()) && !"0".equals(spContent.geterrCode())) {
                    view.showToast(spContent.getMessage());
                } else {
                    view.showResetPassword(spContent);
                }
            }
        });
    }
}
