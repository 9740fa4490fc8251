/*
 * Submits a new mobile number with its code for the logged-in user. The user's AppPrefs keys, the
 * number, the code and a millisecond timestamp are put into RequestParams, signed, and sent as
 * Android.Users.UpdateUserMobile. The request runs on a new thread, and ErrorSubscriber delivers
 * the outcome to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ChangeMobileContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：ChangeMobileApiImpl
 */
public class ChangeMobileApiImpl implements ChangeMobileContract.Model {

    @Override
    public void requestChangeMobile(String mobile, String code, ResultCallback<ZYZhaoHuiPassword> resultCallback) {
      // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("Mobile", mobile);
        params.putString("Code", code);
        // The timestamp is read on each call, so repeated calls put different TimeStamp values
        // into the params that are signed.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // This reuses the ApiService changePassword method; the call differs from the password
        // request only in the method-name string and the params behind sign.
        api.changePassword("Android.Users.UpdateUserMobile", "1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
