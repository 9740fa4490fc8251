/*
 * Presenter that submits a password verification through an AddressApiImpl model. category,
 * account, code and the new password are fixed in the constructor and are sent together with the
 * per-call id, time and sign. hideLoading comes before the request, and showLoading opens both
 * callbacks. Replies with error code "100" go to showError with getMessage. Other replies with a
 * non-empty message and a code other than "0" become a toast, and everything else reaches
 * showPasswordVerify.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.AddressApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.PasswordVerifyContract;

public class ResetPasswordPresenter implements PasswordVerifyContract.Presenter {
    private PasswordVerifyContract.View view;
    private PasswordVerifyContract.Model model;
    /**
     * These four values are captured once, so submitting different input needs a new presenter.
     */
    private int category;
    private String account;
    private String code;
    private String password;

    public ResetPasswordPresenter(int category, String account, String code, String password, PasswordVerifyContract.View view) {
        this.view = view;
        this.category = category;
        this.account = account;
        this.code = code;
        this.password = password;
        this.model = new AddressApiImpl();
    }

    @Override
    public void submitPasswordVerify(int id, String time, String sign) {
        view.hideLoading();
        model.requestPasswordVerify(category, account, code, password, id, time, sign, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword zyZhaoHuiPassword) {
                view.showLoading();
                if (zyZhaoHuiPassword.geterrCode() != null && zyZhaoHuiPassword.geterrCode().equals("100")) {
                    view.showError(zyZhaoHuiPassword.getMessage());
                } else if (zyZhaoHuiPassword.getMessage() != null && !TextUtils.isEmpty(zyZhaoHuiPassword.getMessage()) && !"0".equals(zyZhaoHuiPassword.geterrCode())) {
                    view.showToast(zyZhaoHuiPassword.getMessage());
                } else {
                    view.showPasswordVerify(zyZhaoHuiPassword);
                }
            }
        });
    }


}
