/*
 * Sends a device query for a user and token through DeviceApi and hands the reply straight to the
 * view. hideLoading runs before the request and showLoading starts each callback, but the reply
 * bean is never checked for error codes here.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.DeviceApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.LoginDeviceContract;

import java.util.List;

/**
 * @描述 设备验证：presenter实现
 */

public class DeviceVerificationPresenter implements LoginDeviceContract.LoginDevicePresenter {

    private LoginDeviceContract.LoginDeviceView view;
    private LoginDeviceContract.LoginDeviceModel model;

    public DeviceVerificationPresenter(LoginDeviceContract.LoginDeviceView view) {
        this.view = view;
        this.model = new DeviceApi();
    }

    @Override
    public void removeDevice(String userId, final String devices, String token) {
        view.hideLoading();
        // The whole wrapper bean, error fields included, reaches showDevices, so the view must
        // read its error code itself; transport failures arrive only as a toast.
        model.queryDevices(userId, devices,token, new ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>> bean) {
                view.showLoading();
                view.showDevices(bean);
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }
}
