/*
 * Declares the view, model and presenter interfaces for audition courses: the subject list, then
 * the courses for a subject and year. Both Model results come wrapped in ZYBaseHttpObjectBean,
 * while the View takes the inner list or AuditionCourseListBean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.been.AuditionSubjectBean;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

/**
 * 功能描述：试听课程
 */

public class AuditionContract {
    /**
     * Inherits showToast, showLoading, hideLoading and showError from BaseView.
     */
    public interface View extends BaseView{
        void showAuditionSubjects(List<AuditionSubjectBean>pAuditionSubjectBeen);

        void showAuditionCourses(AuditionCourseListBean pAuditionCourseListBeen);
    }

    public interface Model{

         void requestAuditionSubjects(ResultCallback<ZYBaseHttpObjectBean<List<AuditionSubjectBean>>> callback);

         void requestAuditionCourses(String subjectId, String yearId, String pageSize,
                                     ResultCallback<ZYBaseHttpObjectBean<AuditionCourseListBean>> callback);
    }

    public interface Presenter{

        void loadAuditionSubjects();

        void loadAuditionCourses(String pType, String pYear, String pNum);
    }
}
