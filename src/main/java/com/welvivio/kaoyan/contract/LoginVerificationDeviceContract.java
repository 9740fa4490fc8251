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

        void showVerificationDevices(List<LoginVerificationDeviceBeen> loginVerificationDeviceBeen);
        void showPasswordRecovery(ZYZhaoHuiPassword result);
    }

    public interface LoginVerificationDeviceModel {
        /**
         * Delivers the list inside ZYBaseHttpObjectBean, but the view takes the bare list, so it
         * must be unwrapped before display.
         */
        void requestVerificationDevices(ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> result);
        /**
         * Same argument order as submitPasswordRecovery: account, then code.
         */
        void requestPasswordRecovery(String mAccount , String getValidCode , ResultCallback<ZYZhaoHuiPassword> result);
    }

    public interface LoginVerificationDevicePresenter {
        /**
         * 提交
         */
        void submitPasswordRecovery(String mAccount, String getValidCode);

        void loadVerificationDevices();

    }
}
