/*
 * Declares the exam-list contract, whose model pages ZYTiKuKaoShi results by course, class and
 * page for a phone string.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;

public class ExamContract {
    public interface ExamModel {
        void queryExams(int courseId, int classId, int page, String phone, ResultCallback<ZYTiKuKaoShi> callback);
    }

    public interface ExamView {
        void showExams(ZYTiKuKaoShi data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface ExamPresenter {
        /**
         * Takes the same four values as queryExams in the same order, leaving only the callback to
         * be supplied.
         */
        void requestExams(int courseId, int classId, int page, String phone);
    }
}
