/*
 * Declares the course contract, covering course lists, handouts and the user's own courses. Three
 * families of model calls report results through ResultCallback, and the view has one display
 * method per result type plus a count.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.HandoutDataBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.been.ZYMyCourse;

import java.util.List;

public class CourseContract {
    public interface CourseModel {
        /**
         * Differs from queryCourses only by the trailing int page.
         */
        void queryCoursesByStatus(int id, int optionId, int courseId, int classId, int studentId, int page, ResultCallback<ZYCourse> callback);
        void queryCourses(int id, int optionId, int courseId, int classId, int studentId, ResultCallback<ZYCourse> callback);

        /**
         * Handouts arrive wrapped in ZYBaseHttpObjectBean holding a List of HandoutDataBeen, while
         * showHandouts receives the bare list, so an implementer must unwrap the response before
         * calling the view.
         */
        void queryHandouts(int courseId, int categoryId, int epChapterSourceId, ResultCallback<ZYBaseHttpObjectBean<List<HandoutDataBeen>>> callback);

        /**
         * Here phone is declared as an int, while several other contracts in this package pass
         * phone as a String.
         */
        void queryMyCourses(int id, int phone, int state, int epPackageId, int courseId, int page, ResultCallback<ZYMyCourse> callback);
        /**
         * Has the same parameter list as queryMyCourses; only the name separates the two.
         */
        void queryMyCoursesByState(int id, int phone, int state, int epPackageId, int courseId, int page, ResultCallback<ZYMyCourse> callback);

    }

    public interface CourseView {
        void showCourse(ZYCourse data);
        void showHandouts(List<HandoutDataBeen> data);

        void showToast(String message);
        void showLoading();

        void showMyCourse(ZYMyCourse data);

        void hideLoading();
        void showError(String error);

        /**
         * Takes a plain int, separate from the result beans.
         */
        void showCount(int count);
    }

    public interface CoursePresenter {
        void requestCourses(int id, int optionId, int courseId, int classId, int studentId);
        void requestCoursesByStatus(int id, int optionId, int courseId, int classId, int studentId, int page);
        void requestHandouts(int courseId, int categoryId, int epChapterSourceId);
        void requestMyCourses(int statusTab, int phone, int courseId, int categoryId, int state, int page);
        void requestMyCoursesByState(int statusTab, int phone, int courseId, int categoryId, int state, int page);
    }
}
