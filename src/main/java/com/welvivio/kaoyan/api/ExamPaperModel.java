/*
 * Serves three exam-paper queries against the shared ApiService: a paper lookup, a paged paper
 * list filtered by package, lesson, subject and class type, and a paged paper detail query. Each
 * method builds a RequestParams, turns it into the req string, names the server method and
 * version, and subscribes an ErrorSubscriber that forwards the outcome to the caller's callback
 * once results are moved to the Android main thread. None of the methods keeps state, so they can
 * be called in any order.
 */
package com.welvivio.kaoyan.api;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperListByLessonClassBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExamPaperContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;


public class ExamPaperModel implements ExamPaperContract.Model {

    @Override
    public void loadPaper(int examId, ResultCallback<ZYPaper> callback) {
        RequestParams requestParams = new RequestParams();
        // User identity is added only when an auth key is stored; when TextUtils.isEmpty reports
        // the key as null or empty, the request goes out without UserAuthKey, UserTableId or
        // UserGroupId, and nothing here stops the call.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
            requestParams.putString("UserTableId", AppPrefs.getTableId());
            requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        }
        requestParams.putInt("LessonId",examId);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiao.GetTExamPaperListByLessonClassId";
        String v = "1";
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getPaper(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }


    /**
     * Unlike the other two methods, this one adds the identity fields unconditionally and sends no
     * TimeStamp, and its request runs on a new thread rather than the io scheduler.
     */
    @Override
    public void loadPaperList(int packageId, int lessonId, int pageIndex, int pageSize, int subjectId, int classType, ResultCallback<ZYTExamPaperListByLessonClassBean> callback) {
        RequestParams request = new RequestParams();
        request.putString("UserAuthKey", AppPrefs.getAuthKey());
        request.putString("UserTableId", AppPrefs.getTableId());
        request.putString("UserGroupId", AppPrefs.getGroupId());
        request.putInt("AppId", 34);
        request.putInt("PaperTypeId", packageId);
        request.putInt("LessonId", lessonId);
        request.putInt("SubjectId", subjectId);
        request.putInt("ClassType", classType);
        request.putInt("PageIndex",pageIndex);
        request.putInt("PageSize",pageSize);
        String req = request.buildRequest(request);
        String method = "Android.KaoYan.GetTExamPaperListByLessonClassId";
        String v = "1";
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getExamPaperListByClass(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void loadPaperDetail(int isChapterExamination, int isCapOrSec, int examId, int paperId, int subjectId, int learnPointId, ResultCallback<ZYPaper> callback) {
        RequestParams requestParams = new RequestParams();
        // Same rule as loadPaper: the three identity fields go into req only when the stored auth
        // key is non-empty.
        if (!TextUtils.isEmpty(AppPrefs.getAuthKey())) {
            requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
            requestParams.putString("UserTableId", AppPrefs.getTableId());
            requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        }
        requestParams.putInt("PaperType", isChapterExamination);
        requestParams.putInt("NoNextLevel", isCapOrSec);
        requestParams.putInt("SubjectId",examId);
        requestParams.putInt("ExamId",paperId);
        requestParams.putInt("PageIndex",subjectId);
        requestParams.putInt("PageSize",learnPointId);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String req = requestParams.buildRequest(requestParams);
        String method = "Common.TiKu.GetTExamPaperListNew";
        String v = "1";
        // Uses the same getPaper endpoint as loadPaper with a different method name, so both calls
        // deliver a ZYPaper to the callback.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getPaper(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }

}
