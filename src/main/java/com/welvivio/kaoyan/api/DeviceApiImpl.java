/*
 * Reads and removes the login devices tied to the current session. Both methods fill a
 * RequestParams from AppPrefs and their arguments and stamp it with the current time. They then
 * turn it into one sign string and pass only that to an ApiService call. The work is subscribed on
 * a new thread, and the result reaches the caller's callback through an ErrorSubscriber on the
 * Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LoginVerificationDeviceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

public class DeviceApiImpl implements LoginVerificationDeviceContract.LoginVerificationDeviceModel {

    /**
     * 根据手机号解绑设备
     */
    @Override
    public void requestRemoveDevice(String Mobile, String deviceId, ResultCallback<ZYZhaoHuiPassword> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("DeviceId", deviceId);
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("Mobile", Mobile);
        params.putInt("AppId", 34);
        // The timestamp is read at call time, so the signed parameters differ on every call, even
        // when the same device is removed twice.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .verifyPassword("Common.APP.RemoveUserDevice", "1", newSign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Takes no arguments of its own, so the device list is chosen by the session values alone. The
     * response arrives as a list wrapped in ZYBaseHttpObjectBean.
     */
    @Override
    public void requestVerificationDevices(ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getLoginDevices("Common.APP.GetUserDeviceList", "1", newSign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

}
