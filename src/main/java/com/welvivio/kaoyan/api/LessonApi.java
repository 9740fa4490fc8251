/*
 * Fetches a single lesson's data and a subject's exam paper data for the current user. Both
 * methods send the stored auth key, table id and group id, plus one id and AppId 34, as JSON. They
 * subscribe on a new thread and observe the reply on the main thread. Neither request includes a
 * TimeStamp field.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseSingleBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseSingleContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LessonApi implements CourseSingleContract.CourseSingleModel {

    /**
     * lessonid goes out as LessonId, and the reply is parsed as CourseSingleBean and passed to the
     * callback.
     */
    @Override
    public void queryCourseSingle(int lessonid,  ResultCallback<CourseSingleBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        params.putInt("LessonId",lessonid);
        params.putInt("AppId",34);
        String jsonString = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getSingleCourse("Common.DaYi.GetOneLessonData", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));
    }


    /**
     * subjectid is sent under the key SbjId, not the SubjectId key used in the course requests.
     */
    @Override
    public void queryExam(int subjectid, ResultCallback<ZYTiKuKaoShi> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        params.putInt("SbjId",subjectid);
        params.putInt("AppId",34);
        String jsonString = params.toJson(params);
        // getQuestionBankExamInfo yields a ZYTiKuKaoShi. Its method name shares the Common.DaYi
        // prefix with queryCourseSingle.
        RetrofitClient.createRetrofit().create(ApiService.class).getQuestionBankExamInfo("Common.DaYi.GetOneTExamPaperSubjectData", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));
    }

}
