/*
 * Declares the view, model and presenter interfaces for verifying a password with codes, a phone,
 * and old and new passwords, returning ZYZhaoHuiPassword.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class PasswordVerifyContract {
    public interface View{
        void showPasswordVerify(ZYZhaoHuiPassword pZYZhaoHuiPassword);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showToast(String msg);
    }

    public interface Model{
        /**
         * Takes two int codes and five Strings, with the new password and its repeat last.
         */
        void requestPasswordVerify(int code, String number, String phone, String oldPass, int code2,
                                   String newPass,String newPassAgain,
                                   ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface Presenter{

        void submitPasswordVerify(int code, String phone, String lessonID);
    }
}
