/*
 * Serves ExamPaperCollectContract.Model with three requests: a paper-state query, a paper fetch
 * and a collection list. Each method builds RequestParams from the credentials in AppPrefs plus
 * its own arguments and turns them into a sign with buildSign. It hands that sign to a single
 * ApiService call, which runs on a new thread and reports to the callback on the main thread
 * through ErrorSubscriber. The methods share no state, so they can be called in any order.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTiKuShouCan;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamPaperCollectContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PaperApiImpl implements ExamPaperCollectContract.Model {

    @Override
    public void requestExamPaperState(String type, String paperId, String rId, ResultCallback<ZYTExamPaperState> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId",34);
        params.putString("PaperId",paperId);
        params.putString("RId",rId);
        params.putString("TypeId",type);
        params.putString("ShouCangTypeId","1");
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getExamPaperState("Android.WangXiao.GetDeleteTExamPaper","1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYTExamPaperState>(resultCallback));
    }

    @Override
    public void requestExamPaper(String paperId, String rId, ResultCallback<ZYTExamPaper> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId",34);
        params.putString("PaperId",paperId);
        params.putString("RId",rId);
        params.putString("ShouCangTypeId","1");
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getExamPaper("Android.WangXiao.GetTExamPaper","1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYTExamPaper>(resultCallback));
    }

    @Override
    public void requestCollection(ResultCallback<ZYTiKuShouCan> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId",AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionBankCollect("Android.WangXiao.GetShiTiShouCangList","2", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYTiKuShouCan>(resultCallback));
    }
}
