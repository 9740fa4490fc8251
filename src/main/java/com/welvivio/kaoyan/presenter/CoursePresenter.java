/*
 * Serves two queries through one LessonApi instance: an exam by lesson id and a single-subject
 * course by class id. Both callbacks call showLoading first, send code "100" to showError and any
 * other non-empty message to showToast. At the end, requestExam shows the exam only when it has
 * questions, while requestCourseSingle passes the reply on once those checks pass.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LessonApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseSingleBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.contract.CourseSingleContract;

/**
 * 单科查询
 */
public class CoursePresenter implements CourseSingleContract.CourseSinglePresenter {

    private CourseSingleContract.CourseSingleView view;
    /**
     * Held as the concrete LessonApi; both queries go through this one instance.
     */
    private LessonApi model;

    public CoursePresenter(CourseSingleContract.CourseSingleView view) {
        this.view = view;
        model =new LessonApi();
    }

    @Override
    public void requestExam(int lessonId) {
        // Unlike several presenters here, no hideLoading call is made before the request starts.
        model.queryExam(lessonId, new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYTiKuKaoShi data) {
                view.showLoading();
                if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                    view.showError(data.geterrMsg());
                    return;
                }
                if (data.geterrMsg()!=null&&!TextUtils.isEmpty(data.geterrMsg())){
                    view.showToast(data.geterrMsg());
                    return;
                }
                // An exam reply with a null question list shows nothing beyond the showLoading
                // call.
                if(data.getQuestions()!=null){
                    view.showExam(data);
                }
            }
        });
    }

    @Override
    public void requestCourseSingle(int classId) {
        model.queryCourseSingle(classId, new ResultCallback<CourseSingleBean>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(CourseSingleBean data) {
                view.showLoading();
                if (data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                    return;
                }
                // A message blocks showCourseSingle even when the code is not "100".
                if (data.getErrMsg()!=null&&!TextUtils.isEmpty(data.getErrMsg())){
                    view.showToast(data.getErrMsg());
                    return;
                }
                view.showCourseSingle(data);
            }
        });
    }

}
