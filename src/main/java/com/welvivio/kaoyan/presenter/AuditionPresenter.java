/*
 * Drives the audition centre screen: it asks AuditionApiImpl for the subject titles and the course
 * list, then passes the outcome to the view. Failed or empty responses become a null argument to
 * the matching show method, so the view receives null when there is nothing to show. Only the
 * course request calls the view's loading methods.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.AuditionApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.AuditionContract;

import java.util.List;

/**
 * @desc 试听中心数据请求
 */

public class AuditionPresenter implements AuditionContract.Presenter {

    private AuditionContract.View view;
    private AuditionContract.Model model;

    public AuditionPresenter(AuditionContract.View view) {
        this.view = view;
        this.model = new AuditionApiImpl();
    }

    // 获取试听科目标题文字
    @Override
    public void loadAuditionSubjects() {
        model.requestAuditionSubjects(new ResultCallback<ZYBaseHttpObjectBean<List<AuditionSubjectBean>>>() {
            @Override
            public void onFailure(String msg) {
                // The failure message is dropped; the view gets null, the same as for an empty
                // response.
                view.showAuditionSubjects(null);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<AuditionSubjectBean>> bean) {
                // A null bean and a bean with null result data are handled alike, so
                // showAuditionSubjects receives either the list or null.
                if (bean != null && bean.getResultData() != null) {
                    view.showAuditionSubjects(bean.getResultData());
                } else {
                    view.showAuditionSubjects(null);
                }
            }
        });
    }

    // 获取试听课程列表
    @Override
    public void loadAuditionCourses(String zhouQiID, String keMuID, String cityName) {
        // hideLoading runs before the request and showLoading runs first in both callbacks, so
        // each response path calls showLoading once.
        view.hideLoading();
        model.requestAuditionCourses(zhouQiID, keMuID, cityName, new ResultCallback<ZYBaseHttpObjectBean<AuditionCourseListBean>>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showAuditionCourses(null);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<AuditionCourseListBean> bean) {
                view.showLoading();
                if (bean != null && bean.getResultData() != null) {
                    view.showAuditionCourses(bean.getResultData());
                } else {
                    view.showAuditionCourses(null);
                }
            }
        });
    }

}
