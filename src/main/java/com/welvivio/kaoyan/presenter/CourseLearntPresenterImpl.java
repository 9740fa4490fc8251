/*
 * Requests learnt-course details through a LessonLearnApi model. Two entry points take the same
 * nine ids and pass them through unchanged. The names pair up crosswise: loadCourseLearnt calls
 * requestLearntCourseDetail and shows the reply with showLearntCourseDetail, while
 * loadLearntCourseDetail calls requestCourseLearnt and shows the reply with showCourseLearnt. Both
 * hide the indicator first and show it again from either callback, except that the second skips
 * this when the reply is null.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LessonLearnApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCourseLearnt;
import com.welvivio.kaoyan.contract.CourseLearntContract;

public class CourseLearntPresenterImpl implements CourseLearntContract.Presenter {

    private CourseLearntContract.View view;
    private CourseLearntContract.Model model;

    public CourseLearntPresenterImpl(CourseLearntContract.View view) {
        this.view = view;
        this.model = new LessonLearnApi();
    }

    @Override
    public void loadCourseLearnt(int position, int courseId, int currentChapterId, int currentLessonId, int areaId, int userId, int courseDetailId, int kaoDianCategoryid, int learnRecordId) {
        view.hideLoading();
        model.requestLearntCourseDetail(position, courseId, currentChapterId, currentLessonId, areaId, userId, courseDetailId, kaoDianCategoryid, learnRecordId, new ResultCallback<ZYCourseLearnt>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYCourseLearnt spContent) {
                view.showLoading();
                // TextUtils.isEmpty treats null and "" alike, so only a non-empty code equal to
                // "100" reaches showError.
                if (!TextUtils.isEmpty(spContent.geterrCode()) && spContent.geterrCode().equals("100")) {
                    view.showError(spContent.geterrMsg());
                } else if (!spContent.getResult().equals("true") && !TextUtils.isEmpty(spContent.geterrMsg())) {
                    view.showToast(spContent.geterrMsg());
                } else {
                    // A result other than "true" with an empty message falls through to here, and
                    // the view gets nothing but the restored indicator.
                    if (spContent.getResult().equals("true")) {
                        view.showLearntCourseDetail(spContent);
                    }
                }
            }
        });
    }

    @Override
    public void loadLearntCourseDetail(int position, int courseId, int currentChapterId, int currentLessonId, int areaId, int userId, int courseDetailId, int kaoDianCategoryid, int learnRecordId) {
        view.hideLoading();
        model.requestCourseLearnt(position, courseId, currentChapterId, currentLessonId, areaId, userId, courseDetailId, kaoDianCategoryid, learnRecordId, new ResultCallback<ZYCourseLearnt>() {

            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }

            @Override
            public void onSuccess(ZYCourseLearnt spContent) {
                // A null reply returns before showLoading, so the indicator stays as hideLoading
                // left it.
                if (null == spContent) {
                    return;
                }
                view.showLoading();
                if (!TextUtils.isEmpty(spContent.geterrCode()) && spContent.geterrCode().equals("100")) {
                    view.showError(spContent.geterrMsg());
                } else {
                    // Unlike loadCourseLearnt, this path checks neither the result nor the
                    // message: any code but "100" shows the reply.
                    view.showCourseLearnt(spContent);
                }
            }
        });
    }

}
