/*
 * Sends a password reset request built from a user name, a code and the new password. These values
 * are signed together with a timestamp and AppId into one token, which goes to the ChangePassword
 * method with version "1" on a new thread. The result is delivered on the Android main thread
 * through an ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.PasswordRecoveryContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * <p>描述：找回密码，获取数据</p>
 */
public class PasswordRepositoryImpl implements PasswordRecoveryContract.Model {
    
    /**
     * No AppPrefs values are read here, so no stored auth key or user ids go into this request; it
     * names the user only through the UserName value.
     */
    @Override
    public void resetPassword(String name, String code, String password, ResultCallback<ZYZhaoHuiPassword> resultCallback) {
        RequestParams requestParams2 = new RequestParams();
        requestParams2.put("UserName", name);
        requestParams2.put("XiaoYanMa", code);
        requestParams2.put("Password", password);
        requestParams2.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams2.putInt("AppId", 34);
        String token = requestParams2.sign(requestParams2);
        RetrofitClient.createRetrofit().create(ApiService.class).recoverPassword("Android.Auth.ChangePassword", "1", token).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.newThread()).
                subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
