/*
 * Fetches course lists, handouts and the user's own courses through a CourseApi model. Each
 * request method calls hideLoading, passes its arguments to one model query in the same order, and
 * in both callbacks calls showLoading before routing the reply. Failures always end as a toast of
 * the callback message. Successful replies go to showError, showToast or a view method that shows
 * the data.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.CourseApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.contract.CourseContract;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 课程presenter实现
 */

public class CourseListPresenter implements CourseContract.CoursePresenter {

    /**
     * The only receiver of results; every callback reports here.
     */
    private CourseContract.CourseView view;
    /**
     * Built in the constructor.
     */
    private CourseContract.CourseModel model;

    /**
     * The model is always a new CourseApi, built here.
     */
    public CourseListPresenter(CourseContract.CourseView view) {
        this.view = view;
        this.model = new CourseApi();
    }

    @Override
    public void requestCourses(int categoryId, int subjectId, int pageSize, int sortType, int offerId) {
        // hideLoading comes before the query, and showLoading in whichever callback fires.
        view.hideLoading();
        model.queryCourses(categoryId, subjectId, pageSize, sortType, offerId, new ResultCallback<ZYCourse>() {
            @Override
            public void onSuccess(ZYCourse bean) {
                view.showLoading();
                // Every callback in this class uses the same branch order. Code "100" goes to
                // showError. Then any non-empty errMsg becomes a toast. Only after both checks is
                // data shown.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    // No exception is made for code "0" here: any non-empty message, whatever the
                    // code, replaces showCourse with a toast.
                    view.showToast(bean.getErrMsg());
                } else {
                    // The bean is shown without a check on its result data, unlike the my-course
                    // methods.
                    view.showCourse(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                // The failure message is toasted as received, with no emptiness check.
                view.showToast(message);
            }
        });
    }


    @Override
    public void requestHandouts(int courseId, int offerId, int page) {
        view.hideLoading();
        model.queryHandouts(courseId, offerId, page, new ResultCallback<ZYBaseHttpObjectBean<List<HandoutDataBeen>>>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<HandoutDataBeen>> bean) {
                view.showLoading();
                // A null bean, or null result data without errCode "100", yields an empty list. So
                // a "100" reply without data still reaches showError.
                if (bean == null || (bean.getResultData() == null && !"100".equals(bean.getErrCode()))) {
                    // For example, a reply with no data and code "0" shows an empty list rather
                    // than a toast, even if it carries a message.
                    view.showHandouts(new ArrayList<HandoutDataBeen>());
                    return;
                }
                // Past the guard the data is non-null or the code is "100", so "100" still wins
                // over a message.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (!TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    // The data is non-null here, because the guard returned on null data without
                    // "100".
                    view.showHandouts(bean.getResultData());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void requestCoursesByStatus(int status, int categoryId, int subjectId, int pageSize, int sortType, int offerId) {
        view.hideLoading();
        // Same handling as requestCourses; status is passed to the model first.
        model.queryCoursesByStatus(status, categoryId, subjectId, pageSize, sortType, offerId, new ResultCallback<ZYCourse>() {
            @Override
            public void onSuccess(ZYCourse bean) {
                view.showLoading();
                // The routing is the same as requestCourses, including toasting any non-empty
                // message.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    view.showCourse(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void requestMyCourses(int status, int categoryId, int subjectId, int pageSize, int sortType, int offerId) {
        view.hideLoading();
        // This method calls queryMyCoursesByState, while requestMyCoursesByState below calls
        // queryMyCourses. Both pass the same six arguments in the same order.
        model.queryMyCoursesByState(status, categoryId, subjectId, pageSize, sortType, offerId, new ResultCallback<ZYMyCourse>() {
            @Override
            public void onSuccess(ZYMyCourse bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else if (bean.getResultData() != null) {
                    view.showMyCourse(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void requestMyCoursesByState(int status, int categoryId, int subjectId, int pageSize, int sortType, int offerId) {
        view.hideLoading();
        model.queryMyCourses(status, categoryId, subjectId, pageSize, sortType, offerId, new ResultCallback<ZYMyCourse>() {
            @Override
            public void onSuccess(ZYMyCourse bean) {
                view.showLoading();
                // The routing is the same as requestMyCourses, so only a non-null result reaches
                // showMyCourse.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else if (bean.getResultData() != null) {
                    view.showMyCourse(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }
}
