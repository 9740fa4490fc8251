/*
 * Loads one learning-manager record for the detail screen. queryDetail sends the stored user
 * identity, the service type, the record id and a millisecond timestamp as JSON with method
 * XueGuanShi.XueGuanShiV1.GetOneRecordInfo. It runs on the io scheduler and returns the wrapped
 * ZYLearningManagerDetailsBeen to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LearningManagerDetailContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 学习管理记录接口提供者
 *
 */
public class LearningRecordRemoteDataSource implements LearningManagerDetailContract.LearningManagerDetailModel {


    @Override
    public void queryDetail(String serviceType, String recordId, final ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // Both ids are passed through unchanged as strings and are not checked here, so checking
        // them is left to the caller.
        params.putString("ServiceType", serviceType);
        params.putString("RecordId", recordId);
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getManagerDetails("XueGuanShi.XueGuanShiV1.GetOneRecordInfo", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>>(callback));
    }
}
