/*
 * Backs the paper-list screens: paper state and content, the user's exam records, error-list
 * classes for a subject and error papers. Each method fills a fresh RequestParams from AppPrefs
 * and its arguments and converts it with buildSign. It passes only the resulting sign, a server
 * method name and a "1" or "2" flag to ApiService. The request is subscribed on a new thread, and
 * its result goes to the caller's ResultCallback through an ErrorSubscriber on the main thread.
 * The class has no fields, so calls share nothing but the AppPrefs values they read.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.PaperListContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 所有考试记录
 */
public class ExamRecordApiImpl implements PaperListContract.PaperListModel {

    /**
     * Same request as in ExamPaperApiImpl but without CuoTiTypeId. It also has no TimeStamp, so
     * the signed values depend only on the arguments and the stored auth key and group id.
     */
    @Override
    public void requestPaperState(String TypeId, String paperId, String rId, ResultCallback<ZYTExamPaperState> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("PaperId", paperId);
        params.putString("RId", rId);
        params.putString("TypeId", TypeId);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Loads a paper by PaperId and RId through Android.WangXiao.GetTExamPaper; TypeId is not sent
     * here.
     */
    @Override
    public void requestPaper(String paperId, String rId, ResultCallback<ZYTExamPaper> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("PaperId", paperId);
        params.putString("RId", rId);

        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getExamPaper("Android.WangXiao.GetTExamPaper", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Takes no filter, so the record list is chosen only by the session values, and the call
     * passes "2" rather than "1".
     */
    @Override
    public void requestAllPaperRecords(ResultCallback<ZYAllPaperRecord> allPaperRecordResultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getAllPaperRecords("Android.WangXiao.GetExamRecordList", "2", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(allPaperRecordResultCallback));
    }

    /**
     * Always asks Android.KaoYan.GetErrorList with IsError fixed at 1, so only subjectId varies
     * between calls. For subjectId 5, the signed set is the session values, SubjectId 5, a
     * timestamp, AppId 34 and IsError 1.
     */
    @Override
    public void requestCommonClasses(int subjectId, ResultCallback<ZYCommonClassBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", subjectId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        params.putInt("IsError", 1);

        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getCommonClassList("Android.KaoYan.GetErrorList", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Lists error papers via Common.TiKu.GetErrorExamListNew, with the same session-only
     * parameters as requestAllPaperRecords.
     */
    @Override
    public void requestErrorPapers(ResultCallback<ZYErrorPaper> errorPaperResultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getErrorPapers("Common.TiKu.GetErrorExamListNew", "2", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(errorPaperResultCallback));
    }
}
