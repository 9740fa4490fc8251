/*
 * Builds course-list, handout and lesson requests for the logged-in user and sends each through
 * ApiService under its own method name string. Every method follows the same path. It fills a
 * RequestParams with identity values from AppPrefs, the caller's ids and paging, a millisecond
 * timestamp and AppId 34. It then serializes that to JSON, subscribes on the io scheduler and
 * delivers the typed result to the callback on the main thread. Three of the methods also read the
 * user's stored display settings, a hide flag and a sort value sent as IsPaiXu.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CourseApi implements CourseContract.CourseModel {

    /**
     * Requests one page of lessons for a class and subject. pageIndex and pageSize are passed
     * through as given, with no bounds check.
     */
    @Override
    public void queryCoursesByStatus(int orderby, int classid, int subjectid, int fenxiao, int pageIndex, int pageSize, ResultCallback<ZYCourse> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // fenxiao is sent under the ClassType key.
        params.putInt("ClassType", fenxiao);
        params.putInt("SubjectId", subjectid);
        params.putInt("ClassId", classid);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The key takes an int, so the stored boolean is sent as 1 when true and 0 when false.
        params.putInt("IsYiXueKeCheng",AppPrefs.getCourseDetailsLearntHide() ? 1:0);
        // orderby picks which stored sort setting fills IsPaiXu. A value of 2 reads the back-rank
        // setting, and any other value, for example 0 or 1, reads the learnt-rank setting.
        if(orderby==2){
            params.putInt("IsPaiXu",AppPrefs.getCourseDetailsBackRank());
        }else{
            params.putInt("IsPaiXu",AppPrefs.getCourseDetailsLearntRank());
        }
        String jsonString = params.toJson(params);
        // subscribeOn(Schedulers.io()) runs the call on the io pool, and observeOn places the
        // ErrorSubscriber, and so the callback, on the main thread.
        RetrofitClient.createRetrofit().create(ApiService.class).getCourse("Android.WangXiaoV2.GetClassLessonListNewOne", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Requests a page of handout entries for one class. Unlike the course lists, it sends no
     * UserTableId and no display settings. The result is a ZYBaseHttpObjectBean wrapping a list of
     * HandoutDataBeen.
     */
    @Override
    public void queryHandouts(int classid, int pageIndex, int pageSize, ResultCallback<ZYBaseHttpObjectBean<List<HandoutDataBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ClassId", classid);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String jsonString = params.toJson(params);
        // Common.KeCheng.GetJiangYiList is the only method name in this class with the Common
        // prefix; the others start with Android.
        RetrofitClient.createRetrofit().create(ApiService.class).getHandouts("Common.KeCheng.GetJiangYiList", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Takes the same ids and paging as queryCoursesByStatus but no orderby.
     */
    @Override
    public void queryCourses(int classid, int subjectid, int fenxiao, int pageIndex, int pageSize, ResultCallback<ZYCourse> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ClassType", fenxiao);
        params.putInt("SubjectId", subjectid);
        params.putInt("ClassId", classid);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        params.putInt("IsYiXueKeCheng",AppPrefs.getCourseDetailsLearntHide() ? 1:0);
        // With no orderby to choose from, IsPaiXu here always comes from the back-rank setting,
        // and the learnt-rank setting is never read.
        params.putInt("IsPaiXu",AppPrefs.getCourseDetailsBackRank());

        String jsonString = params.toJson(params);
        // This uses the same getCourse call and ZYCourse result as queryCoursesByStatus but a different
        // method name string, so one callback type serves both lists.
        RetrofitClient.createRetrofit().create(ApiService.class).getCourse("Android.WangXiaoV2.GetClassZhiBoHuiFangLessonList", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * 我的课程
     * @param classid  /班级id
     * @param lessonid  /课程线id
     * @param subjectId    /科目id
     * @param orderby    /排序
     * @param pageIndex    /页码
     * @param pageSize    /条数
     * @param callback
     */
    @Override
    public void queryMyCourses(int classid, int lessonid, int subjectId, int orderby, int pageIndex, int pageSize, ResultCallback<ZYMyCourse> callback) {
        // The caller's ids and paging go in unchanged. The sort and hide settings are appended
        // after AppId.
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("LessonId", lessonid);
        params.putInt("Subjectid", subjectId);
        params.putInt("ClassId", classid);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        // This is the same orderby rule as queryCoursesByStatus: 2 selects back-rank, and anything else
        // selects learnt-rank.
        if(orderby==2){
            params.putInt("IsPaiXu",AppPrefs.getCourseDetailsBackRank());
        }else{
            params.putInt("IsPaiXu",AppPrefs.getCourseDetailsLearntRank());
        }
        // This is the same 1/0 mapping of the stored hide setting as in the other course lists.
        params.putInt("IsYiXueKeCheng",AppPrefs.getCourseDetailsLearntHide() ? 1:0);

        String jsonString = params.toJson(params);
        // getMyCourses parses the reply as ZYMyCourse rather than ZYCourse; queryMyCoursesByState
        // uses the same call with a different method name.
        RetrofitClient.createRetrofit().create(ApiService.class).getMyCourses("Android.WangXiaoV2.GetLessonListByLessonId", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * 我的课程（按考试与栏目查询）
     * @param examId  /考试id
     * @param lessonid  /课程线id
     * @param subjectid    /科目id
     * @param fourColumnId    /栏目id
     * @param pageIndex    /页码
     * @param pageSize    /条数
     * @param callback
     */
    @Override
    public void queryMyCoursesByState(int examId, int lessonid, int subjectid, int fourColumnId, int pageIndex, int pageSize, ResultCallback<ZYMyCourse> callback) {

        // Identifies lessons by exam, subject, column and lesson id instead of class id. It sends
        // no IsPaiXu or IsYiXueKeCheng, so the stored sort and hide settings have no effect on
        // this list.
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ExamId", examId);
        params.putInt("SubjectId", subjectid);
        params.putInt("FourColumnId", fourColumnId);
        params.putInt("LessonId", lessonid);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String jsonString = params.toJson(params);

        // The method name uses the Android.KaoYan prefix rather than Android.WangXiaoV2 as in
        // queryMyCourses, though both replies parse into ZYMyCourse.
        RetrofitClient.createRetrofit().create(ApiService.class).getMyCourses("Android.KaoYan.GetLessonListByLessonId","1",jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new ErrorSubscriber<>(callback));
    }

}
