/*
 * Requests the class list. The stored user credentials and the caller's two ints are signed into
 * one string. That string is sent through ApiService as a GetClassList call with version "1", and
 * the ResultCallback runs on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClass;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ClassContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 名称：ClassListRequest
 * 描述：班级数据请求
 */
public class ClassListRequest implements ClassContract.ClassModel {

    @Override
    public void queryClasses(int page, int examId, ResultCallback<ZYClass> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", examId);
        // The timestamp is the current time in milliseconds as a decimal string, read fresh for
        // each call.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("ClassType", page);
        params.putInt("AppId", 34);
        // The signed string is the only carrier of these values, so anything put after this line
        // never reaches the server.
        String sign = params.sign(params);
        // A new thread runs the call, and ErrorSubscriber passes the outcome to the callback on
        // the main thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getClassInfo("Android.WangXiaoV2.GetClassList", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
