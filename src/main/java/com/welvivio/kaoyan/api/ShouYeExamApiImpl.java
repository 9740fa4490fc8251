/*
 * Fetches one page of home-page exam papers for the subject stored in AppPrefs. The session
 * values, page index, type and a timestamp are signed into one string and passed to
 * ApiService.getQuestionBankExam. The call runs on a new thread, and the ZYTiKuExam result reaches
 * the callback through an ErrorSubscriber on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuExam;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.TiKuExamContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ShouYeExamApiImpl implements TiKuExamContract.TiKuExamModel {

    @Override
    public void requestTiKuExam(int pageIndex, int type, ResultCallback<ZYTiKuExam> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("PageIndex", pageIndex);
        // Page size is fixed at "10" and put as a string, so pageIndex 3 is sent with PageSize
        // "10"; how pages are counted is left to the server.
        params.putString("PageSize", "10");
        params.putString("SubjectId", AppPrefs.getSubjectId());
        params.putInt("Type", type);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String newSign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getQuestionBankExam("Android.WangXiao.GetShouYeExamPaperList", "1", newSign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
