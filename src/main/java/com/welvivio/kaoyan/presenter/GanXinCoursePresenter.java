/*
 * Loads the list of courses the user marked as of interest through LikeCourseApiImpl and routes
 * the response to the view. A failure becomes a toast. A response goes to the error view for code
 * "100", to a toast for any other non-empty message, and otherwise to showCourses.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;
import com.welvivio.kaoyan.api.LikeCourseApiImpl;
import com.welvivio.kaoyan.contract.GanXinQuCourseContract;

/**
 * @desc 感兴趣课程presenter
 */

public class GanXinCoursePresenter implements GanXinQuCourseContract.Presenter {
    private GanXinQuCourseContract.View view;
    private GanXinQuCourseContract.Model model;

    public GanXinCoursePresenter(GanXinQuCourseContract.View view) {
        this.view = view;
        model = new LikeCourseApiImpl();
    }

    @Override
    public void loadCourses() {
        view.hideLoading();
        model.requestCourses(new ResultCallback<ZYGanXinQUCourse>() {

            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYGanXinQUCourse bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    // When there is no error but getResultData is null, nothing is shown beyond
                    // the earlier showLoading call.
                    if (bean.getResultData() != null) {
                        view.showCourses(bean);
                    }
                }
            }
        });
    }
}
