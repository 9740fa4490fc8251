/*
 * Contract for a paper list screen covering five requests: paper state, single paper, all paper
 * records, common classes and error papers. The presenter has one call for each, and the model
 * adds a ResultCallback to each of them. The view has one show method per bean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;

public class PaperListContract {
    public interface PaperListView {
        void showLoading();
        void showPaperState(ZYTExamPaperState tFormExerciseDetail);

        void showCommonClass(ZYCommonClassBean zyCommonClassBean);
        void showPaper(ZYTExamPaper tFormExerciseDetail);
        void showAllPaperRecord(ZYAllPaperRecord zyAllPaperRecord);
        void showErrorPaper(ZYErrorPaper zyErrorPaper);

        void hideLoading();
        void showError(String info);
        void showToast(String info);

    }


    public interface PaperListModel {
        void requestPaperState(String userid , String paperId , String type , ResultCallback<ZYTExamPaperState> result);
        void requestPaper(String userid , String paperId , ResultCallback<ZYTExamPaper> result);
        void requestAllPaperRecords(ResultCallback<ZYAllPaperRecord> allPaperRecords);
        void requestCommonClasses(int userId ,ResultCallback<ZYCommonClassBean> callback);
        void requestErrorPapers(ResultCallback<ZYErrorPaper> zyErrorPaperResultCallback);
    }

    public  interface PaperListPresenter {
        /**
         * Arguments are in the same order as requestPaperState, without the callback.
         */
        void savePaperState(String userid, String paperId , String type);
        /**
         * Takes the paper id first and the user id second, the reverse of requestPaper's userid,
         * paperId order.
         */
        void loadPaper(String iD , String userId);
        void loadAllPaperRecords();
        void loadErrorPapers();
        void loadCommonClasses(int userId);
    }
}
