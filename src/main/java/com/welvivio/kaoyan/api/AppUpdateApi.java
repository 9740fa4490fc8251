/*
 * Requests app update information by encoding a RequestParams map with only the fixed AppId 34 and
 * the current time, then sending it as Common.app.AppUpdate through the Retrofit ApiService. The
 * UpdateInfo result reaches the callback via an ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.UpdateInfo;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.UpdateContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 新版本更新
 */

public class AppUpdateApi implements UpdateContract.Model {
    @Override
    public void requestUpdateInfo(final ResultCallback<UpdateInfo> callback) {
        RequestParams params = new RequestParams();
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // No AppPrefs credentials are added, so this call needs no logged-in user. Every entry
        // must be put before encode, because a later put would be missing from the returned
        // string.
        String sign = params.encode(params);
        // subscribeOn runs the request on a fresh thread, and observeOn delivers the outcome on
        // the Android main thread, so the callback may update views.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getUpdateInfo("Common.app.AppUpdate", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
