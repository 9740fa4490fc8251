/*
 * Declares two sets of login interfaces. One is a View, Model and Presenter whose requests take no
 * login data. The other is LoginModel, LoginView and LoginPresenter, which carry phone, password,
 * privacy and version data and can also verify a password by privacy token.
 */
package com.welvivio.kaoyan.contract;

import android.content.Context;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class LoginContract {
    /**
     * There is no showError here. showToast is the only message callback in this contract.
     */
    public interface View{
        void showLogin(ZYLogin pZYLogin);

        void showLoading();

        void hideLoading();

        void showToast(String msg);
    }


    public interface Model{
        void requestLogin(ResultCallback<ZYLogin> callback);

    }

    public interface Presenter{

       void submitLogin();
    }

    public interface LoginModel {
        /**
         * Needs an Android Context, which LoginView exposes through getContext, alongside the
         * fields that requestLogin passes.
         */
        void login(Context context, int id, String phone, String password, String privacyUserId, String version, ResultCallback<ZYLogin> callback);
        void verifyPassword(int id, String privacyToken, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface LoginView {
        void showLogin(ZYLogin data);
        void showStatus(int phone);
        /**
         * Shows the ZYZhaoHuiPassword that verifyPassword reports.
         */
        void showPasswordResult(ZYZhaoHuiPassword data);
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void showError(String error);
        Context getContext();
    }

    public interface LoginPresenter {
        void requestLogin(int id, String phone, String password, String privacyUserId, String version);
        void requestVerify(int id, String privacyToken);
    }
}
