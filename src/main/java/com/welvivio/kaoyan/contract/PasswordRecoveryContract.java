/*
 * Declares the interfaces for resetting or recovering a password.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

/**
 * 密码找回
 */
public class PasswordRecoveryContract {

    public interface Presenter {
        /**
         * Takes no arguments, while resetPassword needs province, mobile and password, so those
         * values must reach the Model by some route other than this call.
         */
        void requestPasswordReset();
    }

    /**
     * View has no showError, so problems are reported only through showToast.
     */
    public interface View{
        void showPasswordChange(ZYZhaoHuiPassword bean);
        void showLoading();
        void hideLoading();
        void showToast(String error);
    }

    public interface Model{
        //重置密码、找回密码
        void resetPassword(String province,String mobile,String password,ResultCallback<ZYZhaoHuiPassword> callback);
    }
}
