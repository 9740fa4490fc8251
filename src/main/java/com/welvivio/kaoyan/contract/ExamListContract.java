/*
 * Declares a second exam contract that shares the ZYTiKuKaoShi result type with ExamContract but
 * queries by an id and a type, with no paging.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;

public class ExamListContract {
    public interface ExamListModel {
        void queryExamList(int id, int type, ResultCallback<ZYTiKuKaoShi> callback);
    }

    public interface ExamListView {
        void showExams(ZYTiKuKaoShi data);
        void showToast(String message);
        void showLoading();
        void hideLoading();
    }

    public interface ExamListPresenter {
        void requestExamList(int courseId, int classId);
    }
}
