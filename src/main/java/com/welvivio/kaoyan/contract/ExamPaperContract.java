/*
 * Declares the interfaces for exam papers: a paged list filtered by exam class, lesson, year and
 * type, a detail lookup with the same filters, and a single paper by number.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperListByLessonClassBean;

/**
 * 试卷
 */
public class ExamPaperContract {

    /**
     * Presenter methods take no callback. Each result comes back through a View method taking the
     * same bean type that the Model's ResultCallback carries.
     */
    public interface Presenter {
        void requestPaperList(int examClass, int lessonId, int year, int type, int num, int pagerCount);
        void requestPaperDetail(int examClass, int lessonId, int year, int type, int num, int pagerCount);
        void requestPaper(int num);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void showPaperList(ZYTExamPaperListByLessonClassBean listBean);
        void showPaper(ZYPaper paper);
        void showToast(String error);
    }

    public interface Model{
        /**
         * All six filters are ints in the order examClass, lessonId, year, type, num, pagerCount,
         * matching the Presenter, so a swapped pair still compiles.
         */
        void loadPaperList(int examClass, int lessonId, int year, int type, int num, int pagerCount, ResultCallback<ZYTExamPaperListByLessonClassBean> callback);
        /**
         * Both this load and loadPaper yield ZYPaper, and the View has only showPaper for that
         * type.
         */
        void loadPaperDetail(int examClass, int lessonId, int year, int type, int num, int pagerCount, ResultCallback<ZYPaper> callback);
        void loadPaper(int id, ResultCallback<ZYPaper> callback);
    }

}
