/*
 * Groups the model, view and presenter interfaces for asking questions. Each model call returns
 * nothing and hands its ZYAskQuestion result to a ResultCallback. The view methods are the ways a
 * result, a toast, an error or a loading state can be shown, and callers depend on these
 * interfaces rather than on concrete classes.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestion;

import java.util.List;
import java.util.Map;

/**
 * The outer class declares no members of its own and only serves as a namespace for the three
 * nested interfaces.
 */
public class AskQuestionContract {
    public interface AskQuestionModel {
        void queryQuestion(ResultCallback<ZYAskQuestion> callback);

        /**
         * Its first ten parameters match searchQuestions in order and type; questionClassesId,
         * questionId, questionName2 and tibankId follow before the callback.
         */
        void submitQuestion(List<String> ids, List<Map<String, String>> materials,
                            int courseParentId, int courseId, int examId, int classId,
                            String questionName, String questionTitle, String phone,
                            int questionCategoryId, int questionClassesId, int questionId,
                            String questionName2, int tibankId, ResultCallback<ZYAskQuestion> callback);

        void searchQuestions(List<String> ids, List<Map<String, String>> materials,
                             int courseParentId, int courseId, int examId, int classId,
                             String questionName, String questionTitle, String phone,
                             int questionCategoryId, ResultCallback<ZYAskQuestion> callback);
    }

    /**
     * showExamList and showSearchResult both take a ZYAskQuestion, so one response type feeds two
     * different displays.
     */
    public interface AskQuestionView {
        void showExamList(ZYAskQuestion data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);

        void showSearchResult(ZYAskQuestion data);
    }

    /**
     * requestQuestion takes no arguments, just as queryQuestion receives only a callback.
     */
    public interface AskQuestionPresenter {
        void requestQuestion();

        void requestSearch(List<String> ids, List<Map<String, String>> materials,
                           int courseParentId, int courseId, int examId, int classId,
                           String questionName, String questionTitle, String phone,
                           int questionCategoryId, int questionClassesId, int questionId,
                           String questionName2, int tibankId);

        void requestSubmit(List<String> ids, List<Map<String, String>> materials,
                           int courseParentId, int courseId, int examId, int classId,
                           String questionName, String questionTitle, String phone,
                           int classId1);
    }
}
