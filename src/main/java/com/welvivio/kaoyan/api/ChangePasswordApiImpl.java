/*
 * Changes the logged-in user's password. The old password, the new one and its confirmation are
 * put into RequestParams with the user's AppPrefs keys and a timestamp. The params are signed and
 * sent as Android.Users.UpdateUserPwd. The observable subscribes on a new thread, and the callback
 * receives the result on the Android main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PasswordChangeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：ChangePasswordApiImpl
 */
public class ChangePasswordApiImpl implements PasswordChangeContract.Model {
    @Override
    public void requestPasswordChange(String oldPass, String newPass, String newPass2, ResultCallback<ZYZhaoHuiPassword> resultCallback) {

        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // Key spellings such as OrginPwd are sent exactly as written, so renaming one changes the
        // request.
        params.putString("OrginPwd", oldPass);
        params.putString("NewPwd", newPass);
        params.putString("ConfirmPwd", newPass2);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // subscribeOn puts the request on a Schedulers.newThread thread, one thread per
        // subscription, while observeOn moves delivery to the main thread.
        api.changePassword("Android.Users.UpdateUserPwd", "1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
