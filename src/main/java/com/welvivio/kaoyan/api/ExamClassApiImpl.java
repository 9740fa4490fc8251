/*
 * Loads the class list and the exam-type list for a subject. Each method copies the AppPrefs
 * session values and its integer arguments into a RequestParams, adds the current time and reduces
 * it to a sign. That sign goes to an ApiService call that runs on a new thread and reports through
 * an ErrorSubscriber on the main thread. The IsErrorList flag is always signed, and in
 * requestCommonClasses it also picks which server method is called.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamTypeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamClassApiImpl implements ExamTypeContract.ExamTypeModel {
    @Override
    public void requestCommonClasses(int subjectId, int isErrorList, int examId, ResultCallback<ZYCommonClassBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", subjectId);
        params.putInt("ExamId", examId);
        params.putInt("IsErrorList", isErrorList);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        String newSign = params.buildSign(params);
        // Only isErrorList == 1 selects Android.KaoYan.GetErrorList; 0, 2 or any other value falls
        // through to Android.KaoYan.GetChooseClass. The raw value is still signed as IsErrorList.
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getCommonClassList((isErrorList == 1 ? "Android.KaoYan.GetErrorList" : "Android.KaoYan.GetChooseClass"), "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Unlike requestCommonClasses, this sends no ExamId and calls Common.TiKu.GetExamListNew
     * whatever isErrorList is.
     */
    @Override
    public void requestCommonExamTypes(int subjectId, int isErrorList, ResultCallback<ZYCommonExamType> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", subjectId);
        params.putInt("IsErrorList", isErrorList);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getExamTypes("Common.TiKu.GetExamListNew", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
