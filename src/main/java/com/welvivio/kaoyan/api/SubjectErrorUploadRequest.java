/*
 * Sends a paper id and a subject id to the question-bank service's UpLoadTExamSubjectError method.
 * The two ids, the app id and a timestamp are signed into one string, with no user credentials.
 * The reply is parsed into ZYTiKuKaoShi and delivered through the ResultCallback on the Android
 * main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.ExamListContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名称：SubjectErrorUploadRequest
 * 描述：题型题库错题上传请求
 */
public class SubjectErrorUploadRequest implements ExamListContract.ExamListModel {

    @Override
    public void queryExamList(int paperId, int sbjId, ResultCallback<ZYTiKuKaoShi> subscriber) {
        RequestParams params = new RequestParams();
        params.putInt("PaperId", paperId);
        params.putInt("SbjId", sbjId);
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // The signature is computed after the timestamp, so every field above is covered.
        String sign = params.sign(params);
        // Shares getQuestionBankExamInfo with QuestionListRequest, so both replies use the same
        // result type; only the method name differs.
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getQuestionBankExamInfo("Android.WangXiao.UpLoadTExamSubjectError", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
