/*
 * Asks Android.Product.GetUserExamRecordList for the exam records of one paper, sending the stored
 * user fields, the paper id and AppId 34 in req. The request runs on a new thread, and the result
 * or error reaches the callback on the main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYKaoShiHistory;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.KaoShiHistoryContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Model for the current user's exam records on one paper.
 */
public class KaoShiHistoryApi implements KaoShiHistoryContract.KaoShiHistoryModel {

    @Override
    public void requestKaoShiHistory(int paperId, ResultCallback<ZYKaoShiHistory> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // paperId is sent as given, with no range check.
        params.putInt("PaperId", paperId);
        // TimeStamp travels inside req here, because getExamHistory takes only the method, the
        // version and req.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // req is read from params only at this point, so every field has to be put before this
        // call.
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getExamHistory("Android.Product.GetUserExamRecordList",
                        "1",
                        req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYKaoShiHistory>(callback));
    }
}
