/*
 * Declares the view, model and presenter interfaces for learnt courses, as a list and as a detail,
 * both returning ZYCourseLearnt.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCourseLearnt;

/**
 * 功能描述：已学课程
 */

public class CourseLearntContract {
    public interface View {
        void showCourseLearnt(ZYCourseLearnt pZYCourseLearnt);

        void showLearntCourseDetail(ZYCourseLearnt pZYCourseLearnt);

        void showLoading();
        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);

    }

    public interface Model{

        /**
         * Takes two question IDs, then page, pageSize, sort, isFree, sign, word and type, all
         * ints, in that order.
         */
        void requestCourseLearnt(int pQuestionID, int pQuesionID2, int page, int pageSize, int sort, int isFree,
                                 int sign, int word, int type, ResultCallback<ZYCourseLearnt> callback);

        void requestLearntCourseDetail(int pQuestionID, int pQuesionID2, int page, int pageSize, int sort, int isFree,
                                       int sign, int word, int type, ResultCallback<ZYCourseLearnt> callback);
    }

    public interface Presenter{

        /**
         * Takes one question ID and adds pVideoId at the end, so both the parameter count and the
         * order differ from the Model request.
         */
        void loadCourseLearnt(int pQuestionID, int page, int pageSize, int sort, int isFree, int sign, int word,
                              int type, int pVideoId);

        void loadLearntCourseDetail(int pQuestionID, int page, int pageSize, int sort, int isFree, int sign,
                                    int word, int type, int pVideoId);

    }
}
