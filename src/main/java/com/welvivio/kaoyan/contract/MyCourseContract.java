/*
 * Declares the interfaces for a paged course list. The four int arguments appear in the same order
 * in requestMyCourses and loadMyCourses, and the View has no hideLoading or error hook.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYMyCourse;

public class MyCourseContract {

    public interface Presenter {
        void requestMyCourses(int classId, int questionnaire_id, int startIndex, int pageSize);
    }

    public interface View{
        void showLoading();
        void showMyCourses(ZYMyCourse myCourse);
    }

    public interface Model{
        void loadMyCourses(int classId, int questionnaire_id, int startIndex, int pageSize, ResultCallback<ZYMyCourse> callback);
    }

}
