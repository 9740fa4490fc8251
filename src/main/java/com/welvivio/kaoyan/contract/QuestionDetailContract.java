/*
 * Declares the question-detail contract, which reuses the ZYAskQuestion result type of
 * AskQuestionContract.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestion;

import java.util.List;
import java.util.Map;

public class QuestionDetailContract {
    public interface QuestionDetailModel {
        /**
         * Takes the ids list, materials maps and courseParentId as AskQuestionContract does,
         * followed by three strings that include questionContent.
         */
        void queryQuestion(List<String> ids, List<Map<String, String>> materials, int courseParentId,
                           String questionName, String questionTitle, String questionContent, ResultCallback<ZYAskQuestion> callback);
    }

    public interface QuestionDetailView {
        void showQuestion(ZYAskQuestion data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface QuestionDetailPresenter {
        /**
         * The presenter takes a single String paperId.
         */
        void requestQuestion(String paperId);
    }
}
