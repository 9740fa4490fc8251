/*
 * Loads the user's exam records for one practice mode. RequestParams gathers the AppPrefs
 * credentials, the current time, AppId 34 and the mode, encodes them, and sends the string as
 * Android.WangXiao.GetExamRecordList through ApiService.getAllPaperRecords. The ZYAllPaperRecord
 * result is delivered on the main thread via ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PaperRecordContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 考试记录
 */

public class ExamRecordApi implements PaperRecordContract.Model {
    @Override
    public void requestPaperRecords(int type, final ResultCallback<ZYAllPaperRecord> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // type goes out under ZuoTiMoShi exactly as passed, with no range check. This endpoint is
        // called with version "2".
        params.putInt("ZuoTiMoShi", type);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getAllPaperRecords("Android.WangXiao.GetExamRecordList", "2", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
