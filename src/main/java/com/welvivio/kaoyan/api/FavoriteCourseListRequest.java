/*
 * Fetches the user's favourite course list. The stored credentials, three paging and exam ints, a
 * timestamp and the app id are signed into one string. That string is sent as a
 * GetKeChengShouCangList call with version "1", and the ResultCallback runs on the Android main
 * thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClassShouCan;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ClassCollectContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 名称：FavoriteCourseListRequest
 * 描述：课程收藏列表数据请求
 */
public class FavoriteCourseListRequest implements ClassCollectContract.ClassCollectModel {
    @Override
    public void queryCollect(int pageIndex, int recordCount, int examId, ResultCallback<ZYClassShouCan> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ExamId", pageIndex);
        params.putInt("PageIndex", recordCount);
        params.putInt("PageSize", examId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // Signing follows the last put, so the signature covers the timestamp and app id as well.
        String sign = params.sign(params);
        // Each call starts a new thread for the request and switches back to the main thread for
        // the callback.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getClassCollect("Android.WangXiaoV2.GetKeChengShouCangList", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));

    }
}
