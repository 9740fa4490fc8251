/*
 * Fetches the audition course list and the audition subject list for AuditionContract.Model. Each
 * method fills RequestParams with the auth key and group id stored in AppPrefs, the fixed AppId 34
 * and any filters, then derives a sign from them. Only the method name, the literal "1" and that
 * sign reach ApiService. The network call runs on a new thread, and ErrorSubscriber hands the
 * result to the callback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AuditionContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

public class AuditionApiImpl implements AuditionContract.Model {

    @Override
    public void requestAuditionCourses(String nowSearchExamId, String nowSearchSubjectId, String mathTypeId, ResultCallback<ZYBaseHttpObjectBean<AuditionCourseListBean>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("ExamId",nowSearchExamId);
        params.putString("SubjectId",nowSearchSubjectId);
        params.putString("FourColumnId",mathTypeId);
        params.putInt("AppId",34);
        // The filters reach the request only through this sign, and params is not used after this
        // line, so any put added below it would have no effect on the call.
        String sign = params.buildSign(params);
        // subscribeOn moves the call to a fresh thread and observeOn moves delivery to the main
        // thread, so the callback can touch views directly.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getAuditionCourse("Android.KaoYan.GetShouYeShiTingList","1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<AuditionCourseListBean>>(callback));
    }

    @Override
    public void requestAuditionSubjects(ResultCallback<ZYBaseHttpObjectBean<List<AuditionSubjectBean>>> callback) {
        // This method takes no filters, so only the stored credentials and AppId 34 go into the
        // sign.
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getAuditionSubject("Android.KaoYan.GetShiTingLanMuList","1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<List<AuditionSubjectBean>>>(callback));
    }
}
