/*
 * Presenter for the password-login screen: each request method passes its arguments to a
 * LoginApiImpl model created in the constructor and routes the asynchronous ResultCallback outcome
 * back to the view. requestPassword and requestLogin call view.hideLoading() before the request
 * and view.showLoading() once a response or failure arrives. requestVerify makes no loading calls.
 * Each response is sorted by its error code or error message into a toast or a view display
 * method.
 */
package com.welvivio.kaoyan.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.PasswordLoginContract;
import com.welvivio.kaoyan.api.LoginApiImpl;

public class AccountPresenter implements PasswordLoginContract.PasswordLoginPresenter {

    /**
     * Set once in the constructor and read inside every callback, so it must stay usable until the
     * responses arrive.
     */
    private PasswordLoginContract.PasswordLoginView view;

    private PasswordLoginContract.PasswordLoginModel model;

    public AccountPresenter(PasswordLoginContract.PasswordLoginView view) {
        this.view = view;
        model = new LoginApiImpl();
    }

    @Override
    public void requestPassword(String phone) {
        view.hideLoading();
        model.queryPassword(phone, new ResultCallback<ZYZhaoHuiPassword>() {

            @Override
            public void onSuccess(ZYZhaoHuiPassword password) {
                view.showLoading();
                // A non-empty message with an error code other than "0" becomes a toast. Code "0"
                // shows the result whatever the message says. Any other combination shows nothing,
                // for example a null message with code "5".
                if (null != password.getMessage() && !TextUtils.isEmpty(password.getMessage())
                        && !TextUtils.equals(password.geterrCode(), "0")) {
                    view.showToast(password.getMessage());
                } else if (TextUtils.equals(password.geterrCode(), "0")) {
                    view.showPasswordResult(password);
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
    public void requestLogin(Context context, int from, String phone, String verifyCode, String passWord) {
        view.hideLoading();
        model.login(context, from, phone, verifyCode, passWord, new ResultCallback<ZYLogin>() {

            @Override
            public void onSuccess(ZYLogin zyLogin) {
                // Any non-empty errMsg counts as a failed login: it is toasted and showLoading()
                // is called. Only a null or empty errMsg passes the object to showLogin, and that
                // branch makes no showLoading() call here.
                if (zyLogin.geterrMsg() != null && !TextUtils.isEmpty(zyLogin.geterrMsg())) {
                    view.showToast(zyLogin.geterrMsg());
                    view.showLoading();
                } else {
                    view.showLogin(zyLogin);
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
    public void requestVerify(String phone, String verifyCode, String memberId) {
        // No loading calls are made here, and the result goes to showPassword without its error
        // fields being checked.
        model.verifyPassword(phone, verifyCode, memberId, new ResultCallback<ZYZhaoHuiPassword>() {

            @Override
            public void onSuccess(ZYZhaoHuiPassword password) {
                view.showPassword(password);
            }

            @Override
            public void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
