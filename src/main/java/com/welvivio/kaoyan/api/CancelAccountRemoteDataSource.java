/*
 * Backs the account-cancellation screen with three independent requests, and every one reports a
 * ZYZhaoHuiPassword to the callback. verifyCode asks for an SMS with the given type and mobile
 * number. submitCancelAccount sends a code and mobile number for deletion. The class holds no
 * fields, so nothing links the calls, and the caller must keep their order and pass the code
 * along. Each request runs on a new thread and its result reaches the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CancelAccountContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 注销账号界面数据提供者
 *
 */
public class CancelAccountRemoteDataSource implements CancelAccountContract.CancelAccountModel {

    /**
     * Checks the current user through Common.APP.CheckUserId. It shares the verifyPassword call
     * with submitCancelAccount, and only the method name differs.
     */
    @Override
    public void queryCancelCheck(final ResultCallback<ZYZhaoHuiPassword> callback) {

        // Only the auth key and group id identify the user here; no table id is sent.
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).verifyPassword("Common.APP.CheckUserId", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYZhaoHuiPassword>(callback));
    }

    @Override
    public void submitCancelAccount(String code, String mobile, final ResultCallback<ZYZhaoHuiPassword> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("Mobile", mobile);
        params.putString("Code", code);
        params.putString("TimeStamp", System.currentTimeMillis()+"");
        params.putInt("AppId", 34);
        String json = params.toJson(params);

        // Deletion goes through the same verifyPassword endpoint as the check, using method
        // Common.APP.DeleteUserId with the mobile number and code added.
        RetrofitClient.createRetrofit().create(ApiService.class).verifyPassword("Common.APP.DeleteUserId", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYZhaoHuiPassword>(callback));
    }

    @Override
    public void verifyCode(int type, String mobile, final ResultCallback<ZYZhaoHuiPassword> callback) {
        // No auth key, group id, AppId or timestamp is sent; the request carries only the mobile
        // number and the integer type and never reads AppPrefs.
        RequestParams params = new RequestParams();
        params.putString("Mobile", mobile);
        params.putInt("Type", type);
        String json = params.toJson(params);
        // The SMS request goes through the changePassword endpoint with method
        // Android.Users.SendSMS.
        RetrofitClient.createRetrofit().create(ApiService.class).changePassword("Android.Users.SendSMS", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYZhaoHuiPassword>(callback));


    }
}
