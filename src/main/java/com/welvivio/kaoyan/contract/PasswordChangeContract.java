/*
 * Declares the view, model and presenter interfaces for changing a password with the old one, the
 * new one and its repeat, returning ZYZhaoHuiPassword.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class PasswordChangeContract {
    public interface View{
        void showToast(String msg);

        void showPasswordChange(ZYZhaoHuiPassword pZYZhaoHuiPassword);

        void showLoading();
        void hideLoading();

        void showError(String errorMsg);
    }

    public interface Model{
        void requestPasswordChange(String oldPass, String newPass,String newPassAgain,
                                   ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface Presenter{

        /**
         * Takes no arguments, while requestPasswordChange needs three passwords.
         */
        void submitPasswordChange();
    }
}
