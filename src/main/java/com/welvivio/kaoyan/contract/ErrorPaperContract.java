/*
 * Declares the view, model and presenter roles for an error-paper screen. The presenter methods
 * take only request arguments, the model methods add a ResultCallback, and the view receives the
 * typed beans. The view also redeclares showToast and showError from BaseView.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYErrorPaperDetail;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.net.BaseView;

public class ErrorPaperContract {
    public interface ErrorPaperView extends BaseView {
        /**
         * showPaper takes both the exam paper and one result entry from an error-paper detail, so
         * the caller needs both before it can render.
         */
        void showPaper(ZYTExamPaper doubleSelectionItems,ZYErrorPaperDetail.ResultDataBean resultDataBean);
        void showReviewedPaper(ZYErrorPaperDetail zyExerciseErrorPaper);
        void showErrorPaperDetail(ZYErrorPaperDetail zyErrorPaperDetail);
        @Override
        void showToast(String info);
        @Override
        void showError(String info);
        void showPaperState(ZYTExamPaperState zyTExamPaperState);
    }

    public interface ErrorPaperModel {
        // 加载错卷头状态
        void requestPaperState(String userid , String paperId , String type , ResultCallback<ZYTExamPaperState> result);
        void requestPaper(String userid , String paperId , ResultCallback<ZYTExamPaper> result);
        /**
         * Ids and paging arrive here as ints, while requestPaperState and requestPaper take string
         * ids.
         */
        void requestErrorPaperDetail(int userid , int paperId , int page, int pageSize,int dummy , ResultCallback<ZYErrorPaperDetail> result);
        void requestErrorPaperDetailById(int id, String userno, ResultCallback<ZYErrorPaperDetail> result);
    }

    public interface ErrorPaperPresenter {
        void loadPaperState(String userid , String paperId , String type);
        void showErrorPaperResult(String userId, String paperType, ZYErrorPaperDetail.ResultDataBean result);
        void loadErrorPaper(int paperId, String userno);
        void submitAnswerRecord(int userid, int paperId, int spendTime, int answerType, int questionId);
    }

}
