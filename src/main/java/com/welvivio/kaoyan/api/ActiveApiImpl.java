/*
 * Requests the brand activity data for the signed-in user and hands the resulting ZYActiveBeen to
 * the caller's callback through ErrorSubscriber. The call is made on a fresh thread and its result
 * is observed on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYActiveBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ActiveContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ActiveApiImpl implements ActiveContract.Model {
    @Override
    public void loadActive(ResultCallback<ZYActiveBeen> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putInt("AppId", 34);
        // The timestamp is taken at call time, so each request carries a different value in req
        // even when every other field is unchanged.
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));

        String req = requestParams.buildRequest(requestParams);
        String method = "Common.Active.BrandActive";
        String v = "1";

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getActive(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
