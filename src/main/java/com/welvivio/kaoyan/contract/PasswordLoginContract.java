/*
 * Declares the password-login contract: login takes an Android Context with account details and
 * returns ZYLogin, while queryPassword and verifyPassword return ZYZhaoHuiPassword. All results
 * arrive through callbacks, and the view extends BaseView.
 */
package com.welvivio.kaoyan.contract;

import android.content.Context;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.net.BaseView;

public class PasswordLoginContract {

    public interface PasswordLoginModel {
        void queryPassword(String privacyToken, ResultCallback<ZYZhaoHuiPassword> callback);
        /**
         * requestLogin has the identical parameter list, minus the callback.
         */
        void login(Context context, int accountType, String account, String payPassword, String deviceId, ResultCallback<ZYLogin> callback);
        void verifyPassword(String privacyToken, String newPassword, String accountType, ResultCallback<ZYZhaoHuiPassword> callback);

    }

    public interface PasswordLoginView extends BaseView {
        void showPassword(ZYZhaoHuiPassword data);
        void showLogin(ZYLogin data);
        void showPasswordResult(ZYZhaoHuiPassword result);
    }

    public interface PasswordLoginPresenter {

        void requestPassword(String key);
        void requestLogin(Context context, int accountType, String account, String payPassword, String deviceId);
        /**
         * Its third argument is named phone, while the third argument of verifyPassword is a
         * String accountType.
         */
        void requestVerify(String privacyToken, String password, String phone);
    }
}
