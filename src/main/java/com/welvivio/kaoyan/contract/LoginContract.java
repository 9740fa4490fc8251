package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;

public class LoginContract {
    /**
     * There is no showError here. showToast3 is the only message callback in this contract.
     */
    public interface View{
        void showLogin(ZYLogin pZYLogin);

        void showLoading();

        void hideLoading();

        void showToast3(String msg);
    }


    public interface Model{
        /**
         * Takes no credentials as arguments, only the callback.
         */
        void requestLogin(ResultCallback<ZYLogin> callback);

    }

    public interface Presenter{

       void submitLogin();
    }
}
