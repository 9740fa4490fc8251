/*
 * Declares the login-device contract, where queryDevices takes phone, sign and privacyUserId and
 * returns a wrapped list of LoginVerificationDeviceBeen.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class LoginDeviceContract {
    public interface LoginDeviceModel {
        void queryDevices(String phone, String sign, String privacyUserId, ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> callback);
    }

    public interface LoginDeviceView extends BaseView {
        /**
         * Unlike the other views in this package whose model returns ZYBaseHttpObjectBean, this
         * one receives the wrapper itself rather than the unwrapped list.
         */
        void showDevices(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> data);
    }

    public interface LoginDevicePresenter {
        /**
         * Takes the same three strings as queryDevices.
         */
        void removeDevice(String phone, String sign, String privacyUserId);
    }
}
