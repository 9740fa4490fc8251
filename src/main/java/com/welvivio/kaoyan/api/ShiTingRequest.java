/*
 * Fetches the trial lesson list for the home page. Credentials and a subject are added only when
 * present. The rest is signed and sent as a GetShouYeShiTingList call, with the ResultCallback on
 * the Android main thread.
 */
package com.welvivio.kaoyan.api;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShiTing;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ShiTingContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 名称：ShiTingRequest
 * 描述：首页试听列表数据请求
 */
public class ShiTingRequest implements ShiTingContract.ShiTingModel {
    @Override
    public void queryShiTing(int examId, int subjectId, ResultCallback<ZYShiTing> subscriber) {
        RequestParams params = new RequestParams();
        // TextUtils.isEmpty is true for null or "", so a signed-out user still gets a request,
        // just without the three user fields.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            params.putString("UserAuthKey", AppPrefs.getAuthKey());
            params.putString("UserTableId", AppPrefs.getTableId());
            params.putString("UserGroupId", AppPrefs.getGroupId());
        }
        params.putInt("ExamId", examId);
        // A subject id of 0 or below leaves SubjectId out of the request. For example, examId 5
        // with subjectId 0 sends only ExamId and AppId.
        if (subjectId > 0) {
            params.putInt("SubjectId", subjectId);
        }
        params.putInt("AppId", 34);
        // Signed after the optional fields, so the signature matches whichever fields were
        // actually put.
        String sign = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getTrialCourse("Android.WangXiaoV2.GetShouYeShiTingList", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));

    }
}
