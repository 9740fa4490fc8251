package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.DeviceApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.LoginVerificationDeviceContract;

import java.util.List;

public class PasswordRecoveryPresenter implements LoginVerificationDeviceContract.LoginVerificationDevicePresenter {

    /**
     * Typed as the concrete DeviceApiImpl rather than a contract model interface.
     */
    DeviceApiImpl model;
    LoginVerificationDeviceContract.LoginVerificationDeviceView view;

    public PasswordRecoveryPresenter(LoginVerificationDeviceContract.LoginVerificationDeviceView view) {
        this.view = view;
        this.model = new DeviceApiImpl();
    }

    @Override
    public void submitPasswordRecovery(String deviceId, String loginId) {
        view.hideLoading();
        model.requestPasswordRecovery(deviceId, loginId, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onSuccess(ZYZhaoHuiPassword bean) {
                view.showLoading();
                // A null bean still reaches the view as showPasswordRecovery(null), so the view
                // must accept null.
                if (bean == null) {
                    view.showPasswordRecovery(null);
                    return;
                }
                if (TextUtils.equals(bean.geterrCode(), "100")) {
                    view.showError(bean.getErrMsg());
                } else {
                    view.showPasswordRecovery(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                // Empty or null messages are not toasted. showPasswordRecovery(null) always
                // follows, so every request ends with one showPasswordRecovery call, on success
                // and on failure.
                if (!TextUtils.isEmpty(message)) {
                    view.showToast(message);
                }
                view.showPasswordRecovery(null);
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
                        // A null bean returns after showLoading with no other view call.
                        if (bean == null) {
                            return;
                        }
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
                        // Failure never calls showVerificationDevices. An empty message leaves
                        // only showLoading.
                        if (!TextUtils.isEmpty(message)) {
                            view.showToast(message);
                        }
                    }
                });
    }

}
