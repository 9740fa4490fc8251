/*
 * Submits a password reset using the verification code the user enters. The account, both
 * passwords, mobile and type are captured once in the constructor, so requestCode supplies only
 * the code and can be called again with a new code against the same values. It calls hideLoading,
 * passes everything to RegisterRequest.resetPassword, and calls showLoading in both callbacks. A
 * success carrying a non-empty message shows that message; otherwise the whole response goes to
 * showResetResult.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.RegisterRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.PasswordResetContract;

/**
 * 验证码界面的Presenter
 */
public class PasswordVerifyPresenter implements PasswordResetContract.PasswordResetPresenter {
    private PasswordResetContract.PasswordResetView view;
    private PasswordResetContract.PasswordResetModel model;
    /**
     * These five values are set only in the constructor. Changing any of them means creating a new
     * presenter.
     */
    private String account;
    private String password;
    private String confirmPassword;
    private String mobile;
    private int type;

    /**
     * 构造
     *
     * @param account         账号
     * @param password        密码
     * @param confirmPassword 确认密码
     * @param mobile          手机号
     * @param type            类型
     * @param view            PasswordResetContract.PasswordResetView
     */
    public PasswordVerifyPresenter(String account, String password, String confirmPassword, String mobile, int type, PasswordResetContract.PasswordResetView view) {
        this.view = view;
        this.account = account;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.mobile = mobile;
        this.type = type;
        this.model = new RegisterRequest();

    }

    @Override
    public void requestCode(String code) {
        view.hideLoading();
        model.resetPassword(account, password, confirmPassword, mobile, type, code, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                // Failure restores the loading state and shows the error message.
                view.showLoading();
                view.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword response) {
                view.showLoading();
                // No error code is checked, only getMessage, and the response must be non-null.
                // For example, message "" reaches showResetResult, while message "x" only calls
                // showMessage.
                if (response.getMessage() != null && !TextUtils.isEmpty(response.getMessage())) {
                    view.showMessage(response.getMessage());
                } else {
                    view.showResetResult(response);
                }
            }
        });

    }


}
