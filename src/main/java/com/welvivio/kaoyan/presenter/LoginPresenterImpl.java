/*
 * Submits a login through a PurchaseApiImpl model; requestLogin takes only the callback, so no
 * credentials pass through this method. Any non-empty errMsg in the reply becomes a toast;
 * otherwise the whole ZYLogin goes to showLogin, and no error code is checked. The indicator is
 * hidden before the call and shown again after either outcome.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.PurchaseApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.contract.LoginContract;

public class LoginPresenterImpl implements LoginContract.Presenter {

    private LoginContract.View view;

    private LoginContract.Model model;

    public LoginPresenterImpl(LoginContract.View mLoginView) {
        this.view = mLoginView;
        this.model = new PurchaseApiImpl();
    }

    @Override
    public void submitLogin() {
        view.hideLoading();
        model.requestLogin(new ResultCallback<ZYLogin>() {
            @Override
            public void onSuccess(ZYLogin spContent) {
                if (!TextUtils.isEmpty(spContent.geterrMsg())){
                    view.showToast(spContent.geterrMsg());
                }else {
                    view.showLogin(spContent);
                }
                view.showLoading();
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }
        });
    }

}
