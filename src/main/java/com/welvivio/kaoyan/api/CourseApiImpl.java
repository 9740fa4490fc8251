/*
 * Loads one page of the user's course list by sending the stored user identity, the paging values,
 * the current time and the fixed AppId as one req string under method
 * Android.WangXiaoV2.GetLessonListByLessonId. The request runs on the io scheduler, and its result
 * reaches the callback through ErrorSubscriber on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.MyCourseContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseApiImpl implements MyCourseContract.Model {
    @Override
    public void loadMyCourses(int subjectId, int lessonId, int pageIndex, int showType, ResultCallback<ZYMyCourse> callback) {
        RequestParams requestParams = new RequestParams();
        // All three identity values are read from AppPrefs at call time rather than held in
        // fields, and this class keeps no state between calls.
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserTableId", AppPrefs.getTableId());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putInt("LessonId", subjectId);
        requestParams.putInt("Subjectid", lessonId);
        requestParams.putInt("PageIndex", pageIndex);
        requestParams.putInt("PageSize", showType);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);

        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiaoV2.GetLessonListByLessonId";
        String v = "1";

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getMyCourses(method, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
