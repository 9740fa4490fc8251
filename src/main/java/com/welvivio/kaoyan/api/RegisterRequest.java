/*
 * Registers an account. The name, verification code, password, chosen exam, channel id and channel
 * name are signed with a timestamp and the app id, then sent as an Android.Auth.Register call with
 * version "1". The ResultCallback runs on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.PasswordResetContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 描 述：注册数据请求
 */
public class RegisterRequest implements PasswordResetContract.PasswordResetModel {
    @Override
    public void resetPassword(String userName, String xiaoYanMa, String password, String likeClass, int quDaoBao, String quDaoBaoName, ResultCallback<ZYZhaoHuiPassword> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserName", userName); // 用户名
        params.putString("XiaoYanMa", xiaoYanMa); // 校验码
        params.putString("Password", password); // 密码
        params.putString("LikeClass", likeClass); // 感兴趣的考试
        params.putInt("QuDaoBao", quDaoBao); // 渠道宝
        params.putString("QuDaoBaoName", quDaoBaoName); // 渠道宝名称
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // All fields, including the password, are put before signing and travel only inside the
        // signed string.
        String sign = params.sign(params);
        // A new thread performs the call, and the callback runs on the main thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .changePassword("Android.Auth.Register", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
