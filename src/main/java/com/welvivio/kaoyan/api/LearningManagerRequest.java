/*
 * Serves the learning manager service screen with three independent signed requests. submitApply
 * posts an application's fields. queryApply sends one appointment id. queryDirectory sends only
 * the credentials and loads the directory list. Each starts by putting the stored user credentials
 * into RequestParams. It then signs them with its own fields and hands the string to ApiService
 * with a method name and version "1". Every result arrives wrapped in ZYBaseHttpObjectBean,
 * through the ResultCallback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDirectoryInfoBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LearningManagerApplyContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

/**
 * 名称：LearningManagerRequest
 * 描述：学管师服务申请请求
 */
public class LearningManagerRequest implements LearningManagerApplyContract.LearningManagerApplyModel {
    @Override
    public void submitApply(String questionType, String questionTitle, String questionImage, String title, String size, String downloadUrl, String type, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("QuestionType", questionType);
        params.putString("AppointmentId", questionTitle);
        params.putString("ExamId", questionImage);
        params.putString("SubjectId", title);
        params.putString("QuestionDescribe", size);
        params.putString("QuestionImage", downloadUrl);
        params.putString("Type", type);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The signature is taken after every field, including the timestamp, so each submission
        // carries its own time value.
        String sign = params.sign(params);
        // Runs on a new thread, unlike the other two methods here, which use the IO pool.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .postManagerApplyService("XueGuanShi.XueGuanShiV1.UpdateApplyService", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
    @Override
    public void queryApply(String key, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("AppointmentId", key);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.sign(params);
        // The result type is the same wrapped bean that submitApply returns, so one callback type
        // can handle both.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getManagerApplyServiceInfo("XueGuanShi.XueGuanShiV1.DeleteApplyService", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }

    @Override
    public void queryDirectory(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getManagerDirectory("XueGuanShi.XueGuanShiV1.GetDirectoryInfo", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }

}
