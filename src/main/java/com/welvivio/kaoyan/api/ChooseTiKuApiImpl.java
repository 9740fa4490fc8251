/*
 * Fetches question-bank data for one subject from the server in four variants and hands each reply
 * to a ResultCallback. Every method fills a RequestParams with the stored user keys from AppPrefs,
 * the subject id, a millisecond timestamp and AppId 34. It turns these into one signed req string
 * and passes that, with an endpoint name and version "1", to an ApiService obtained from
 * RetrofitClient. The reply reaches the callback through an ErrorSubscriber on the Android main
 * thread, and no state is kept between calls.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.TiKuChooseContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @FileName: com.welvivio.kaoyan.api.ChooseTiKuApiImpl.java
 */

public class ChooseTiKuApiImpl implements TiKuChooseContract.TiKuChooseModel {



    /**
     * Uses the same getChooseQuestionBank call as queryTiKuList and queryTiKuDetail; only the
     * endpoint name passed first differs, so all three hand a ZYChooseTiKu to their callback.
     */
    @Override
    public void queryTiKu(int subjectId, ResultCallback<ZYChooseTiKu> callback) {
        RequestParams params=new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("SubjectId", subjectId);
        // The timestamp is milliseconds since the epoch written as a decimal string, so each call
        // signs a different req even for the same subject.
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        // req is a String computed here, so any parameter put into params after this line would
        // not reach the server.
        String req = params.sign(params);

        // subscribeOn moves the network work onto the io scheduler wherever it sits in the chain,
        // while observeOn makes ErrorSubscriber, and so the callback, run on the main thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getChooseQuestionBank("Android.KaoYan.GetChooseClassUpDate",// method
                        "1", // v
                        req
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));

    }

    @Override
    public void queryTiKuList(int subjectId, ResultCallback<ZYChooseTiKu> callback) {
        RequestParams params=new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("SubjectId", subjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        String req = params.sign(params);
        // This call and queryTiKuDetail subscribe through Schedulers.newThread(), while the other
        // calls here use io().
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getChooseQuestionBank("Common.TiKu.GetChooseExamListNewUpdate",// method
                        "1", // v
                        req
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void queryTiKuDetail(int subjectId, ResultCallback<ZYChooseTiKu> callback) {
        RequestParams params=new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("SubjectId", subjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        String req = params.sign(params);
        // Sends the same signed parameters as queryTiKuList but names the endpoint without the
        // Update suffix.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getChooseQuestionBank("Common.TiKu.GetChooseExamListNew",// method
                        "1", // v
                        req
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void queryCommonClass(int subjectId, ResultCallback<ZYCommonClassBean> callback) {
        RequestParams params=new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("SubjectId", subjectId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        // IsError is fixed at 0 and only this method sends it; it is put before sign so it is
        // covered by req.
        params.put("IsError", 0);
        String req = params.sign(params);
        // Goes through getCommonClasses rather than getChooseQuestionBank, so the callback
        // receives a ZYCommonClassBean.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCommonClasses("Android.KaoYan.GetChooseClass",// method
                        "1", // v
                        req
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
