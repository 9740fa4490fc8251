/*
 * Declares the view, model and presenter interfaces for exam paper collection: the collection
 * list, a single paper, and a paper's state by province and save flag. Each Model result type
 * matches its View method directly.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTiKuShouCan;

/**
 * 功能描述：试卷收藏页面
 */

public class ExamPaperCollectContract {
    public interface View {

        void showExamPaperState(ZYTExamPaperState pZYTExamPaperState);

        /* 展示试卷信息 */
        void showExamPaper(ZYTExamPaper  pPaperListBean);

        void showCollection(ZYTiKuShouCan pShouCan);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);
    }

    public interface Model{
        void requestCollection(ResultCallback<ZYTiKuShouCan> callback);

        void requestExamPaper(String id,String paperId,
                         ResultCallback<ZYTExamPaper>callback);

        void requestExamPaperState(String id,String provinceId,String isSave,
                                   ResultCallback<ZYTExamPaperState> callback);
    }

    public interface Presenter{

        void loadCollection();

        /**
         * Takes paperId first and id second, the reverse of requestExamPaper.
         */
        void loadExamPaper(String paperId,String id);

        /**
         * All three parameters, isSave included, are Strings.
         */
        void loadExamPaperState(String id, String provinceId ,String isSave);
    }
}
