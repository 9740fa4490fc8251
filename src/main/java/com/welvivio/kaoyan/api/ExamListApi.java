/*
 * Fetches the exam list for one type. The user's AuthKey and GroupId from AppPrefs, AppId 34, the
 * given type id and the current time are encoded into one string and sent as
 * Common.Users.GetExamList, version "1", through ApiService.getCourseCollection. The list result
 * reaches the callback on the main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseCollectionAndLectureColumnBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseCollectionContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

public class ExamListApi implements CourseCollectionContract.Model {
    /**
     * 获取课程科目列表
     *
     * @param subId    科目考试id
     * @param callback 回调
     */
    @Override
    public void requestCourseCollection(String subId, final ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        // subId is sent unchanged, as a string, under the key TypeId. No UserTableId is added to
        // this request.
        params.putString("TypeId", subId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCourseCollection("Common.Users.GetExamList", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
