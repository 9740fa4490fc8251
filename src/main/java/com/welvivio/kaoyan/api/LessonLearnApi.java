/*
 * Two lesson-attendance requests build the same RequestParams map of AppPrefs AuthKey and GroupId,
 * AppId 34 and nine navigation ids. They differ only in Status, which is 1 for requestCourseLearnt
 * and 0 for requestLearntCourseDetail. Each encodes the map and sends it as
 * Common.Users.LessonLearnList, version "1", through ApiService.getCourseLearnt on a new thread.
 * The ZYCourseLearnt result reaches the callback on the main thread via ErrorSubscriber. Neither
 * TimeStamp nor UserTableId is put into these maps.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCourseLearnt;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseLearntContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class LessonLearnApi implements CourseLearntContract.Model {
    /**
     * 获取听课记录（Status 为 1）
     *
     * @param messageId    目录id
     * @param subId        考试id
     * @param subNameId    科目id
     * @param classType    四级栏目id
     * @param classId      五级栏目id
     * @param classTypeId  六级栏目id
     * @param fourClumnId  课程id
     * @param fiveClumnId  班级id
     * @param sixClumnId   班级类型id
     * @param callback     回调
     */
    @Override
    public void requestCourseLearnt(int messageId, int subId, int subNameId, int classType, int classId, int classTypeId, int fourClumnId, int fiveClumnId, int sixClumnId, final ResultCallback<ZYCourseLearnt> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        // The nine ints are mapped by position, not by parameter name, matching the order of the
        // javadoc descriptions. The fourth argument (classType) becomes FourColumnId, the seventh
        // (fourClumnId) becomes LessonId, and the ninth (sixClumnId) becomes ClassTypeId.
        params.putInt("DirectoryId", messageId);
        params.putInt("ExamId", subId);
        params.putInt("SubjectId", subNameId);
        params.putInt("FourColumnId", classType);
        params.putInt("FiveColumnId", classId);
        params.putInt("SixColumnId", classTypeId);
        params.putInt("LessonId", fourClumnId);
        params.putInt("ClassId", fiveClumnId);
        params.putInt("ClassTypeId", sixClumnId);
        // Status 1 here, against 0 in requestLearntCourseDetail, is the only value that tells the
        // shared endpoint the two calls apart.
        params.putInt("Status", 1);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCourseLearnt("Common.Users.LessonLearnList","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * Callers must pass the nine ids in the same order as for requestCourseLearnt. The map built
     * here is identical except that Status is 0.
     */
    @Override
    public void requestLearntCourseDetail(int messageId, int subId, int subNameId, int classType, int classId, int classTypeId, int fourClumnId, int fiveClumnId, int sixClumnId, final ResultCallback<ZYCourseLearnt> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putInt("DirectoryId", messageId);
        params.putInt("ExamId", subId);
        params.putInt("SubjectId", subNameId);
        params.putInt("FourColumnId", classType);
        params.putInt("FiveColumnId", classId);
        params.putInt("SixColumnId", classTypeId);
        params.putInt("LessonId", fourClumnId);
        params.putInt("ClassId", fiveClumnId);
        params.putInt("ClassTypeId", sixClumnId);
        params.putInt("Status", 0);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCourseLearnt("Common.Users.LessonLearnList","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

}
