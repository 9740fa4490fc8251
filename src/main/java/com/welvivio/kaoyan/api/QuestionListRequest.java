/*
 * Fetches questions of one question type from the question bank. The stored credentials, three int
 * ids or counts, a subject string, a timestamp and the app id are signed into one string. That
 * string is sent as a GetTiXingExamQuestionList call, and the ResultCallback runs on the Android
 * main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名称：QuestionListRequest
 * 描述：题型题库数据请求
 */
public class QuestionListRequest implements ExamContract.ExamModel {

    @Override
    public void queryExams(int page, int examId, int subjectId, String examList, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("TypeId", page);
        params.putInt("RecordCount", subjectId);
        params.putInt("TypeRelationId", examId);
        // This value is put as a string, unlike the int fields above, so it passes through exactly
        // as the caller formatted it.
        params.putString("SubjectId", examList);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The signature covers every field above; only this string reaches the service.
        String sign = params.sign(params);
        // Each call uses a new thread, and the parsed result comes back on the UI thread.
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getQuestionBankExamInfo("Android.WangXiao.GetTiXingExamQuestionList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
