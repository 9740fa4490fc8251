/*
 * Talks to the learning-manager service: it reads authorisation info, banners and appointment
 * times, applies for a service, and sends DeleteApplyService for an appointment. Each method
 * builds JSON from the stored auth key, table id and group id, adds its own fields and a
 * millisecond timestamp, and sends it with a XueGuanShi.XueGuanShiV1 method name and version "1".
 * ErrorSubscriber passes the parsed result or error to the callback. These requests subscribe on
 * the io scheduler, deliver results on the main thread, and keep no state between calls.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerAuthBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerBannerBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerTimeBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LearningManagerContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 学习管理接口数据提供者
 *
 */
public class LearningManagerRemoteDataSource implements LearningManagerContract.Model {


    /**
     * Sends the given appointment id with method XueGuanShi.XueGuanShiV1.DeleteApplyService
     * through the getManagerApplyService endpoint. The result uses the same ZYBaseHttpObjectBean
     * wrapper as submitApplyService.
     */
    @Override
    public void loadApplyService(String appointmentId, final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("AppointmentId", appointmentId);
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        // subscribeOn(Schedulers.io()) runs the request on RxJava's cached io thread pool, so
        // repeated calls can reuse threads instead of getting a fresh one each time as with
        // newThread. observeOn moves the callback onto the Android main thread.
        RetrofitClient.createRetrofit().create(ApiService.class).getManagerApplyService("XueGuanShi.XueGuanShiV1.DeleteApplyService", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(callback));
    }

    @Override
    public void loadAuth(final ResultCallback<ZYLearningManagerAuthBeen> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getManagerAuth("XueGuanShi.XueGuanShiV1.GetAuthorizationInfo", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYLearningManagerAuthBeen>(callback));
    }

    /**
     * The three arguments are sent unchanged as strings under PeriodTime, XgsUserId and Type. Any
     * format the period needs must already be applied by the caller.
     */
    @Override
    public void submitApplyService(String periodTime, String xgsUserId, String type, final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("PeriodTime", periodTime);
        params.putString("XgsUserId", xgsUserId);
        params.putString("Type", type);
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).postManagerApplyService("XueGuanShi.XueGuanShiV1.ApplyService", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>(callback));
    }

    /**
     * Banners come back as a List inside the ZYBaseHttpObjectBean wrapper; this is the only method
     * in this class whose payload is a list.
     */
    @Override
    public void loadBanners(final ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getManagerBanners("XueGuanShi.XueGuanShiV1.GetData", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>>(callback));
    }

    /**
     * Asks for appointment times with only the user identity and timestamp. The request carries no
     * date range or manager id of its own.
     */
    @Override
    public void loadTime(final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getManagerTime("XueGuanShi.XueGuanShiV1.GetAppointmentTime", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>>(callback));
    }


}
