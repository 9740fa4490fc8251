/*
 * Loads the live sessions for the user's courses. The stored credentials, a timestamp and the app
 * id are signed into one string and sent as a MyKeChengZhiBo call. The ResultCallback runs on the
 * Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LiveActiveContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名称：LiveActiveRequest
 * 描述：我的课程直播数据请求
 */
public class LiveActiveRequest implements LiveActiveContract.LiveActiveModel {
    @Override
    public void queryLiveActive(ResultCallback<ZYLiveActive> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // Only the returned string is sent, so every field must be put above this line.
        String sign = params.sign(params);
        // The request runs on the IO scheduler, and ErrorSubscriber forwards the outcome on the
        // main thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getLiveActive("Android.WangXiao.MyKeChengZhiBo", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
