/*
 * Implements LoginContract.Model with a single request. It signs the stored auth key, table id and
 * group id together with a millisecond timestamp and AppId 34. It then calls ApiService.getLogin
 * with the method name GetYiGouMai and delivers the ZYLogin result to the callback on the main
 * thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLogin;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LoginContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PurchaseApiImpl implements LoginContract.Model {

    @Override
    public void requestLogin(ResultCallback<ZYLogin> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId",AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The timestamp is read at call time, so each request signs a different parameter set.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        // Unlike the other getLogin requests (LoginApiImpl, UserApi), this one passes Schedulers.io()
        // rather than Schedulers.newThread() to subscribeOn.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getLogin("Android.WangXiaoV2.GetYiGouMai","1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYLogin>(callback));
    }
}
