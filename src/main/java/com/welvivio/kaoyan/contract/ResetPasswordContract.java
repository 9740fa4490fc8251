/*
 * Declares the view, model and presenter interfaces for resetting a password by phone, user type
 * and verification code, returning ZYZhaoHuiPassword.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class ResetPasswordContract {

    public interface View{
        void showResetPassword(ZYZhaoHuiPassword be);

        void showLoading();

        void hideLoading();

        void showError(String error);

        void showToast(String errorMsg);
    }

    public interface Model{
        void requestResetPassword(String phone, String userType, String vcode,
                                  ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface Presenter{
        /**
         * Takes no arguments, while requestResetPassword needs three.
         */
        void submitResetPassword();
    }
}
