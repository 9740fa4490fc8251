/*
 * Sends the device name, device id and mobile number to Common.APP.CheckUserDevice, and returns on
 * the main thread a list of LoginVerificationDeviceBeen wrapped in ZYBaseHttpObjectBean. The
 * request carries no auth key or table id, only the group id, a millisecond timestamp and AppId
 * 34.
 */
package com.welvivio.kaoyan.api;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.LoginVerificationDeviceBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LoginDeviceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceApi implements LoginDeviceContract.LoginDeviceModel {

    @Override
    public void queryDevices(String brand, String cpu, String phone, ResultCallback<ZYBaseHttpObjectBean<List<LoginVerificationDeviceBeen>>> callback) {

        RequestParams params = new RequestParams();
        // brand, cpu and phone are stored under DeviceName, DeviceId and Mobile respectively, so
        // the parameter names differ from the keys.
        params.putString("DeviceName", brand);
        params.putString("DeviceId", cpu);
        params.putString("Mobile", phone);
        // TextUtils.isEmpty is true for both null and "", so a missing group id is sent as "0".
        // Otherwise getGroupId is called a second time to supply the value.
        params.putString("UserGroupId",TextUtils.isEmpty(AppPrefs.getGroupId())?"0":AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        String jsonString = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getDeviceLoginList("Common.APP.CheckUserDevice", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));
    }
}
