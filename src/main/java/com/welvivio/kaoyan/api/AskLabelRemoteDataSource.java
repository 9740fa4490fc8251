/*
 * Requests the list of question labels for the signed-in user. queryLabels builds a JSON request
 * from the stored auth key, table id and group id plus the current time, and sends it as method
 * Common.DaYi.GetClassTypeList, version "1". ErrorSubscriber then hands the parsed
 * ZYAskQuestionLabel or the error to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestionLabel;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AskQuestionLabelContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 获取提问的标签数据源
 *
 */
public class AskLabelRemoteDataSource implements AskQuestionLabelContract.AskQuestionLabelModel {


    @Override
    public void queryLabels(final ResultCallback<ZYAskQuestionLabel> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The timestamp is the current epoch milliseconds as a decimal string, so every call sends
        // a different request body even when the user data is unchanged.
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getQuestionLabels("Common.DaYi.GetClassTypeList", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYAskQuestionLabel>(callback));
    }
}
