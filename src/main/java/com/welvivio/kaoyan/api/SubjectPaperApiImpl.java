/*
 * Checks the state of one subject paper by signing the paper id, record id and subject id with the
 * session's auth key and group id. It then calls Android.WangXiao.GetDeleteTExamPaper on a new
 * thread and delivers the ZYTExamPaperState to the callback through an ErrorSubscriber on the main
 * thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamPaperStateContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 科目试卷
 */
public class SubjectPaperApiImpl implements ExamPaperStateContract.ExamPaperStateModel {

    @Override
    public void requestPaperState(String paperId, String rId, String subjectId, ResultCallback<ZYTExamPaperState> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("PaperId", paperId);
        params.putString("RId", rId);
        // The subject goes under the key SbjId rather than SubjectId, and no TimeStamp is added to
        // the signed values.
        params.putString("SbjId",subjectId);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
