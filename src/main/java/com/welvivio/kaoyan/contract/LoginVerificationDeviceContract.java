/*
 * Lists the verification devices for a login and removes one. loadVerificationDevices pairs with a
 * model callback that carries a wrapped List of LoginVerificationDeviceBeen for
 * showVerificationDevices. submitRemoveDevice pairs with requestRemoveDevice, whose
 * ZYZhaoHuiPassword result goes to showRemoveDeviceResult.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

/**
 * 登录验证设备
 */

public class LoginVerificationDeviceContract {
    public interface LoginVerificationDeviceView extends BaseView {

        /**
         * Receives the list after it has been unwrapped from ZYBaseHttpObjectBean.
         */
        void showVerificationDevices(List<LoginVerificationDeviceBeen> loginVerificationDeviceBeen);
        void showRemoveDeviceResult(ZYZhaoHuiPassword result);
    }

    public interface LoginVerificationDeviceModel {
        void requestVerificationDevices(ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> result);
        /**
         * Same argument order as submitRemoveDevice: mobile, then device id.
         */
        void requestRemoveDevice(String mobile , String deviceId , ResultCallback<ZYZhaoHuiPassword> result);
    }

    public interface LoginVerificationDevicePresenter {
        /**
         * 提交
         */
        void submitRemoveDevice(String mobile, String deviceId);

        void loadVerificationDevices();

    }
}
