/*
 * Fetches the course collection list for a key through an ExamListApi model and hands the result
 * to the view. The indicator is hidden before the request and shown again from either callback.
 * Error code "100" goes to showError, and every other reply goes to showCourseCollection as the
 * whole wrapper.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.ExamListApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseCollectionAndLectureColumnBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.CourseCollectionContract;

import java.util.List;

public class CourseCollectionPresenterImpl implements CourseCollectionContract.Presenter {

    private CourseCollectionContract.View view;

    private CourseCollectionContract.Model model;

    public CourseCollectionPresenterImpl(CourseCollectionContract.View view) {
        this.view = view;
        this.model = new ExamListApi();
    }

    @Override
    public void loadCourseCollection(String key) {
        view.hideLoading();
        model.requestCourseCollection(key,new ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>>() {

            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> spContent) {
                view.showLoading();
                if (spContent.getErrCode() != null && spContent.getErrCode().equals("100")){
                    view.showError(spContent.getErrMsg());
                }else {

                    // Neither errMsg nor the result field is checked here, so a reply with any
                    // code but "100" is shown even when it carries a message.
                    view.showCourseCollection(spContent);
                }
            }
        });
    }
}
