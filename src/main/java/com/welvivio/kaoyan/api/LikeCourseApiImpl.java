/*
 * Requests the course list from the Android.KaoYan.GetLikeClassList endpoint and delivers the
 * ZYGanXinQUCourse reply to a callback on the main thread, with the network call made on the io
 * scheduler.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.GanXinQuCourseContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @FileName: com.welvivio.kaoyan.api.LikeCourseApiImpl.java
 */

public class LikeCourseApiImpl implements GanXinQuCourseContract.Model {


    @Override
    public void requestCourses(ResultCallback<ZYGanXinQUCourse> callback) {
        RequestParams params=new RequestParams();
        // Only a timestamp and AppId 34 are signed; no user keys are read from AppPrefs for this
        // request.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        String req = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getFavoriteCourses("Android.KaoYan.GetLikeClassList",// method
                        "1", // v
                        req
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
