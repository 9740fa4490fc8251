/*
 * Asks Common.APP.GetXianlu for the play domain data of one id. It delivers the
 * ZYCoursePlayDomainBeen, wrapped in ZYBaseHttpObjectBean, to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYCoursePlayDomainBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CoursePlayContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class PlayLineApi implements CoursePlayContract.CoursePlayModel {


    @Override
    public void queryPlayDomain(String zbid, ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        // The zbid string goes out as ExamId without conversion, through putString, where ids in
        // the other requests are added with putInt.
        params.putString("ExamId",zbid);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",34);
        String jsonString = params.toJson(params);
        // Subscribed on a new thread for each call. This request sends no UserTableId.
        RetrofitClient.createRetrofit().create(ApiService.class).getCoursePlayDomain("Common.APP.GetXianlu", "1", jsonString)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));
    }

}
