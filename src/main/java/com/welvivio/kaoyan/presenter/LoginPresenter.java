/*
 * Drives two account flows over UserApi. requestVerify asks for password recovery by phone or
 * email, and requestLogin signs in with a device id and name. Each calls hideLoading before its
 * request, and its callbacks then choose between a toast and a result call on the view.
 */
package com.welvivio.kaoyan.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welvivio.kaoyan.api.UserApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.LoginContract;

public class LoginPresenter implements LoginContract.LoginPresenter {
    LoginContract.LoginView view;
    LoginContract.LoginModel model;
    /**
     * Set by the constructor. requestVerify and requestLogin take their own account and password
     * parameters, which shadow these fields inside those methods.
     */
    private String account;
    private String password;
    private Context context;

    public LoginPresenter(Context context, LoginContract.LoginView view, String account, String password) {
        this.view = view;
        this.account = account;
        this.password = password;
        this.model = new UserApi();
        this.context = context;
    }

    @Override
    public void requestVerify(int phoneOrEmail, String account) {
        view.hideLoading();
        model.verifyPassword(phoneOrEmail, account, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onSuccess(ZYZhaoHuiPassword bean) {
                view.showLoading();
                // Success here means errCode "0". A message is toasted only when the code is
                // something else, so code "0" with message "ok" still reaches showPasswordResult,
                // while code "1" with an empty message gets no further view call.
                if (bean.getMessage() != null && !TextUtils.isEmpty(bean.getMessage()) && !TextUtils.equals(bean.geterrCode(), "0")) {
                    view.showToast(bean.getMessage());
                } else if (TextUtils.equals(bean.geterrCode(), "0")) {
                    view.showPasswordResult(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void requestLogin(int phoneOrEmail, String account, String password, String devId, String devName) {
        view.hideLoading();
        model.login(context, phoneOrEmail, account, password, devId, devName, new ResultCallback<ZYLogin>() {
            @Override
            public void onSuccess(ZYLogin bean) {
                // Any non-empty errMsg counts as a failed login. showLoading is called only on
                // this branch, after the toast; a successful login goes to showLogin without it.
                if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                    view.showLoading();
                } else {
                    view.showLogin(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }
}
