/*
 * Handles login device verification through DeviceApiImpl. loadVerificationDevices fetches the
 * device list, and submitRemoveDevice removes one device for a mobile number. Both call
 * hideLoading first and showLoading at the start of every callback. Error code "100" goes to
 * showError, and other replies reach the view's result methods, which can receive null.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.DeviceApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.LoginVerificationDeviceContract;

import java.util.List;

public class LoginVerificationDevicePresenter implements LoginVerificationDeviceContract.LoginVerificationDevicePresenter {

    DeviceApiImpl model;
    LoginVerificationDeviceContract.LoginVerificationDeviceView view;

    public LoginVerificationDevicePresenter(LoginVerificationDeviceContract.LoginVerificationDeviceView view) {
        this.view = view;
        this.model = new DeviceApiImpl();
    }

    @Override
    public void submitRemoveDevice(String mobile, String deviceId) {
        view.hideLoading();
        model.requestRemoveDevice(mobile, deviceId, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onSuccess(ZYZhaoHuiPassword bean) {
                view.showLoading();
                // A null bean still reaches the view as showRemoveDeviceResult(null), so the view
                // must accept null.
                if (bean == null) {
                    view.showRemoveDeviceResult(null);
                    return;
                }
                // Only code "100" is treated as an error. Any other code, or a null code, goes to
                // showRemoveDeviceResult with the bean, so the view reads the outcome from the
                // bean.
                if (TextUtils.equals(bean.geterrCode(), "100")) {
                    view.showError(bean.getErrMsg());
                } else {
                    view.showRemoveDeviceResult(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                // Empty or null messages are not toasted. showRemoveDeviceResult(null) always
                // follows, so every request ends with one showRemoveDeviceResult call, on success
                // and on failure.
                if (!TextUtils.isEmpty(message)) {
                    view.showToast(message);
                }
                view.showRemoveDeviceResult(null);
            }
        });
    }

    @Override
    public void loadVerificationDevices() {
        view.hideLoading();
        model.requestVerificationDevices(
                new ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>>() {
                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>
                                                  bean) {
                        view.showLoading();
                        // A null reply ends the call after showLoading with no list call, unlike
                        // submitRemoveDevice, which forwards null.
                        if (bean == null) {
                            return;
                        }
                        // Code "100" goes to showError. Otherwise both branches below pass
                        // getData(), so a missing list reaches showVerificationDevices as null and
                        // the view must handle it.
                        if (TextUtils.equals(bean.getErrCode(), "100")) {
                            view.showError(bean.getErrMsg());
                        } else if (bean.getData() == null) {
                            view.showVerificationDevices(null);
                        } else {
                            view.showVerificationDevices(bean.getData());
                        }

                    }

                    @Override
                    public void onFailure(String message) {
                        view.showLoading();
                        // A failed load only toasts a non-empty message; showVerificationDevices
                        // is not called, so the view gets no list call.
                        if (!TextUtils.isEmpty(message)) {
                            view.showToast(message);
                        }
                    }
                });
    }

}
