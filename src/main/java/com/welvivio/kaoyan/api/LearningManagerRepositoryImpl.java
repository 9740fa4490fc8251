/*
 * Sends three learning-manager requests: a service rating, the details of one record, and a call
 * to the CancelServiceApply endpoint. Each method adds the stored user identity from AppPrefs and
 * its own arguments to a RequestParams, adds a timestamp and AppId, signs the set into one token,
 * and passes it to ApiService with a method name and version "1". Work is subscribed on the io
 * scheduler and results are observed on the Android main thread, where an ErrorSubscriber hands
 * them to the callback.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LearningManagerContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * <p>描述：学管师数据</p>
 */
public class LearningManagerRepositoryImpl implements LearningManagerContract.LearningManagerModel {
    

    /**
     * The rating values arrive as strings and are put unchanged under their own keys; this method
     * does no range or format check on the star count, finish state or attitude.
     */
    @Override
    public void submitApply(String appointmentId, String satisfactionStar, String finishState,
                            String serviceAttitude, String note,
                            ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("AppointmentId", appointmentId);
        requestParams.put("SatisfactionStar", satisfactionStar);
        requestParams.put("FinishState", finishState);
        requestParams.put("ServiceAttitude", serviceAttitude);
        requestParams.put("Note", note);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        // The timestamp and AppId are put before signing, because the token string is computed
        // here and later puts would not be part of it.
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getManagerApplyServiceResult("XueGuanShi.XueGuanShiV1.ServiceValuation", "1", token)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Looks up one record by ServiceType and RecordId; both strings are sent as given, with no
     * null or empty check in this method.
     */
    @Override
    public void queryApplyDetails(String serviceType,
                                  String recordId,
                                  ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("ServiceType", serviceType);
        requestParams.put("RecordId", recordId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getManagerDetails("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", "1", token)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 取消服务申请
     *
     * @param serviceType
     * @param resultCallback
     */
    @Override
    public void queryApplyInfo(String serviceType,
                               ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>
                                       resultCallback) {
        // The serviceType argument is sent under the "AppointmentId" key, the same key submitApply
        // fills from its appointmentId, so the value passed here becomes the appointment id of the
        // cancel request.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("AppointmentId", serviceType);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        // Shares the ZYLearningManagerApplyServiceBeen result type with submitApply, but goes
        // through getManagerApplyService and the CancelServiceApply method name.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getManagerApplyService("XueGuanShi.XueGuanShiV1.CancelServiceApply", "1", token)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
