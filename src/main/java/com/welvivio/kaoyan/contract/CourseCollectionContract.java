/*
 * Declares the interfaces for loading a user's course collection by token.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseCollectionAndLectureColumnBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class CourseCollectionContract {
    public interface View extends BaseView {
        /**
         * Receives the full ZYBaseHttpObjectBean wrapper, not just the list, exactly as
         * requestCourseCollection delivers it; loading and error methods come from BaseView.
         */
        void showCourseCollection(ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>> pListZYBaseHttpObjectBean);

    }

    public interface Model{

        void requestCourseCollection(String token, ResultCallback<ZYBaseHttpObjectBean<List<CourseCollectionAndLectureColumnBeen>>> callback);
    }

    public interface Presenter{

        void loadCourseCollection(String token);
    }
}
