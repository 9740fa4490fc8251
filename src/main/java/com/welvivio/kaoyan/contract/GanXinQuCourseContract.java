/*
 * Declares the view, model and presenter interfaces for loading one ZYGanXinQUCourse course list
 * with no parameters.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;

/**
 * 功能描述：获取课程列表
 */

public class GanXinQuCourseContract {
    public interface View{
        void showCourses(ZYGanXinQUCourse pGanXinQUCourse);
        void showToast(String msg);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);
    }

    public interface Model{
        /**
         * The callback result type matches showCourses, so nothing needs unwrapping.
         */
        void requestCourses(ResultCallback<ZYGanXinQUCourse> pCallback);
    }

    public interface Presenter{
        void loadCourses();
    }
}
