/*
 * Serves the error-paper screens: checking a paper's state, loading a paper, paging through error
 * records and deleting records. All four methods build a RequestParams from the AppPrefs session
 * values and their arguments and turn it into a sign string with buildSign. They hand only that
 * sign, a method name and a "1" or "2" flag to ApiService. Results are subscribed on a new thread
 * and delivered through an ErrorSubscriber on the Android main thread. The class has no fields, so
 * the calls are independent of one another.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYErrorPaperDetail;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ErrorPaperContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamPaperApiImpl implements ErrorPaperContract.ErrorPaperModel {

    /**
     * Signs the paper id, record id and type with a fixed CuoTiTypeId of "1". No TimeStamp or
     * UserTableId is put, so the signed values come only from the arguments, the auth key and the
     * group id.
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
        params.putString("CuoTiTypeId", "1");
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getExamPaperState("Android.WangXiao.GetDeleteTExamPaper", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Uses the same keys as requestPaperState minus TypeId, but asks
     * Android.WangXiao.GetTExamPaper for the full ZYTExamPaper.
     */
    @Override
    public void requestPaper(String paperId, String rId, ResultCallback<ZYTExamPaper> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("PaperId", paperId);
        params.putString("RId", rId);
        params.putString("CuoTiTypeId", "1");
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getExamPaper("Android.WangXiao.GetTExamPaper", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * PageIndex and PageSize pass through unchanged, so paging limits are whatever the caller
     * sends; for example, PageIndex 2 with PageSize 20 is signed as exactly those two integers.
     */
    @Override
    public void requestErrorPaperDetail(int PageIndex, int PageSize, int SubjectId, int PaperType, int ClassType, ResultCallback<ZYErrorPaperDetail> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", SubjectId);
        params.putInt("PaperType", PaperType);
        params.putInt("ClassType", ClassType);
        params.putInt("PageIndex", PageIndex);
        params.putInt("PageSize", PageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        // The sign is built only after every put, since the params object is not passed on and a
        // later put would never reach the server.
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getErrorPaperDetail("Common.TiKu.GetTExamPaperErrorListNew", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Deletes error records. rId is put as an integer, while rIdList is a string formatted by the
     * caller, and the reply is read as a ZYErrorPaperDetail. This is the only call in the class
     * that passes "2" and goes through postErrorPaperDetail.
     */
    @Override
    public void requestErrorPaperDetailById(int rId, String rIdList, ResultCallback<ZYErrorPaperDetail> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("RId", rId);
        params.putString("RIdList", rIdList);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .postErrorPaperDetail("Android.Product.DeleteErrorRecord", "2", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
