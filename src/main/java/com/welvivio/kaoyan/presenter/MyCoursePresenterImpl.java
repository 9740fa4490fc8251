/*
 * Loads a page of the user's courses through a CourseApiImpl and shows the reply when it carries
 * result data. The four ints are passed to the model unchanged, in the order len, id, type, page.
 * Both callbacks call showLoading, and a reply with null result data shows nothing beyond that.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.contract.MyCourseContract;
import com.welvivio.kaoyan.api.CourseApiImpl;

public class MyCoursePresenterImpl implements MyCourseContract.Presenter {


    private MyCourseContract.View view;
    private MyCourseContract.Model model;

    public MyCoursePresenterImpl(MyCourseContract.View view) {
        this.view = view;
        this.model = new CourseApiImpl();
    }

    @Override
    public void requestMyCourses(int len, int id, int type, int page) {
        model.loadMyCourses(len, id, type, page, new ResultCallback<ZYMyCourse>() {
            @Override
            public void onSuccess(ZYMyCourse data) {
                view.showLoading();
                if (data.getResultData() != null) {
                    view.showMyCourses(data);
                }

            }

            @Override
            public void onFailure(String msg) {
                view.showLoading();
            }
        });
    }
}
