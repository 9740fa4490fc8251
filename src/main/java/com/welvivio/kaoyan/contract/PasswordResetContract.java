/*
 * Declares the password-reset contract, whose single model call takes six values and answers with
 * ZYZhaoHuiPassword through a callback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class PasswordResetContract {
    public interface PasswordResetModel {
        void resetPassword(String ticket, String randStr, String payPassword, String version, int phone, String password, ResultCallback<ZYZhaoHuiPassword> callback);

    }

    public interface PasswordResetView {
        void showResetResult(ZYZhaoHuiPassword data);
        void showMessage(String message);
        void showLoading();
        void hideLoading();
    }

    public interface PasswordResetPresenter {
        /**
         * Receives only payPassword; the other five values resetPassword needs are not among its
         * parameters.
         */
        void requestCode(String payPassword);
    }
}
