/*
 * Fetches the columns of a set of classes. The stored credentials, the class id string, a
 * millisecond timestamp and the app id are signed into one string. That string is sent with the
 * method name and version "1" through ApiService, and the ResultCallback runs on the Android main
 * thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClassIdLanMu;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ClassLanMuContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 名称：ClassLanMuRequest
 * 描述：班级栏目数据请求
 */
public class ClassLanMuRequest implements ClassLanMuContract.ClassLanMuModel {

    @Override
    public void queryLanMu(String map, ResultCallback<ZYClassIdLanMu> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The string is passed through unchanged; no splitting or checking of class ids happens
        // here.
        params.putString("ClassIdList", map);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",  34);
        // Every entry must be put before this call, since only the returned string is sent.
        String sign = params.sign(params);
        // A new thread performs the call, and observeOn switches delivery back to the UI thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getClassColumn("Android.WangXiao.GetClassIdLanMu", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
