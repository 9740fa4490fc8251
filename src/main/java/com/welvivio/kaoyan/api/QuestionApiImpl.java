/*
 * Signed requests behind MyQuestionContract.Model: a question operation, a reply-star rating, a
 * question detail and a paged question list. Every method puts the stored auth key, table id and
 * group id, a millisecond timestamp and AppId 34 into RequestParams. It maps its own arguments
 * onto server field names and sends only the resulting sign to ApiService. Calls run on a new
 * thread and answer on the main thread through ErrorSubscriber. The detail and list methods take
 * the server method name from their caller.
 */
package com.welvivio.kaoyan.api;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionOperationBean;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.been.ZYMyQuestionDetial;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.MyQuestionContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class QuestionApiImpl implements MyQuestionContract.Model {

    @Override
    public void requestQuestionOperationWithFlag(int isAdd,
                                                 int updateQuestionType,
                                                 boolean myOrOthers,
                                                 ResultCallback<QuestionOperationBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // The argument named isAdd is put as QId.
        params.putInt("QId",isAdd);
        // updateQuestionType 10 maps to TypeId 1 and 11 maps to TypeId 2. Any other value, for
        // example 12 or 0, falls through to TypeId 3.
        if (updateQuestionType == 10) {
            params.putInt("TypeId",1);
        } else if (updateQuestionType == 11) {
            params.putInt("TypeId",2);
        } else {
            params.putInt("TypeId",3);
        }
        // Cancel is the inverse of myOrOthers: true sends 0 and false sends 1.
        if (myOrOthers){
            params.putInt("Cancel",0);
        } else {
            params.putInt("Cancel",1);
        }
        params.putInt("AppId", 34);
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionOperation("Common.DaYi.QuestionoPeration","1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<QuestionOperationBean>(callback));
    }

    @Override
    public void requestQuestionOperation(int questionId, int questionReplyStar, ResultCallback<QuestionOperationBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("QuestionId",questionId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("ReplyStar",questionReplyStar);
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getQuestionOperationStatus("Common.DaYi.SaveUserQuestionReplyStar","1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<QuestionOperationBean>(callback));
    }

    @Override
    public void requestQuestionDetail(String methodName, int routeId, int questionId, ResultCallback<ZYMyQuestionDetial> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId",AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("QId",routeId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("SbjId",questionId);
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getMyQuestionDetail(methodName,"3",sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYMyQuestionDetial>(callback));
    }

    @Override
    public void requestMyQuestions(String methodName, int nowSearchTypeId, boolean nowSearchTypeIsExamId, int pageIndex, ResultCallback<ZYMyQuestion> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId",AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // Exactly one of SbjId and LessonId carries nowSearchTypeId, and the other is 0. With id 7
        // and the flag true, LessonId is 7 and SbjId is 0; with the flag false, SbjId is 7 and
        // LessonId is 0.
        if (nowSearchTypeIsExamId) {
            params.putInt("SbjId",0);
            params.putInt("LessonId",nowSearchTypeId);
        } else {
            params.putInt("SbjId",nowSearchTypeId);
            params.putInt("LessonId",0);
        }
        // ExamId comes from AppPrefs rather than from an argument, so the list follows whatever
        // value is saved there when the call is made.
        params.putInt("ExamId",AppPrefs.getSelectGanxinquId());
        // The page size is fixed at 10 items. pageIndex is passed unchanged, so the caller decides
        // whether paging starts at 0 or 1.
        params.putInt("PageIndex",pageIndex);
        params.putInt("PageSize",10);
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        String type = "3";
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getMyQuestions(methodName,type,sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYMyQuestion>(callback));
    }
}
