/*
 * Contract for a paper-state request. The presenter's savePaperState takes buyer, result and type
 * strings, and the model's requestPaperState returns a ZYTExamPaperState through a callback. The
 * view shows that state and also handles loading, toast and error feedback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaperState;

public class ExamPaperStateContract {
    public interface ExamPaperStateView {

        void showToast(String info);
        void showLoading();

        void hideLoading();

        void showError(String info);
        void showPaperState(ZYTExamPaperState zyTExamPaperState);
    }

    public interface ExamPaperStateModel {
        void requestPaperState(String userid , String paperId , String type , ResultCallback<ZYTExamPaperState> callback);
    }

    public interface ExamPaperStatePresenter {
        void savePaperState(String buyUserno, String examResultNo, String type);
    }
}
