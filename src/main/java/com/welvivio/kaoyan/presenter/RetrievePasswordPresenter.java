/*
 * Presenter that changes a password through a ChangePasswordApiImpl model, using the account,
 * verification code and new password given to its constructor. submitPasswordChange takes no
 * arguments and always sends those stored values. It wraps the request in hideLoading and
 * showLoading. Replies are routed in order: error code "100" goes to showError, a non-empty
 * message with any code but "0" becomes a toast, and everything else goes to showPasswordChange.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ChangePasswordApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.PasswordChangeContract;

public class RetrievePasswordPresenter implements PasswordChangeContract.Presenter {
    private PasswordChangeContract.View view;
    private PasswordChangeContract.Model model;
    /**
     * These values are stored once, so calling submitPasswordChange again resends the same three
     * values.
     */
    private String account;
    private String verifyCode;
    private String newPassword;

    public RetrievePasswordPresenter(String account, String verifyCode, String newPassword, PasswordChangeContract.View view) {
        this.view = view;
        this.account = account;
        this.verifyCode = verifyCode;
        this.newPassword = newPassword;
        this.model = new ChangePasswordApiImpl();
    }

    @Override
    public void submitPasswordChange() {
        view.hideLoading();
        model.requestPasswordChange(account, verifyCode, newPassword, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                view.showLoading();
                // The final else has no result-data check, so a reply with a null code and a null
                // message still reaches showPasswordChange.
                if (zyZhaoHuiPassword.geterrCode() != null && zyZhaoHuiPassword.geterrCode().equals("100")) {
                    view.showError(zyZhaoHuiPassword.getMessage());
                } else if (zyZhaoHuiPassword.getMessage() != null && !TextUtils.isEmpty(zyZhaoHuiPassword.getMessage()) && !"0".equals(zyZhaoHuiPassword.geterrCode())) {
                    view.showToast(zyZhaoHuiPassword.getMessage());
                } else {
                    view.showPasswordChange(zyZhaoHuiPassword);
                }
            }
        });
    }
}
