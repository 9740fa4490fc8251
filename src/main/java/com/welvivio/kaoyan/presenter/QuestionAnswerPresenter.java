package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.MyQuestionRepositoryImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.contract.QuestionListContract;

import java.util.List;
import java.util.Map;

/**
 * Presenter class that implements the QuestionListContract.Presenter interface.
 * This presenter handles the business logic for requesting question details, question lists,
 * and performing search operations related to questions in the application.
 */
public class QuestionAnswerPresenter implements QuestionListContract.Presenter {

    private QuestionListContract.Model model;
    /**
     * A response with errCode "100" is shown with showError. Any other response goes to the
     * matching show method without errMsg being inspected.
     */
    private QuestionListContract.View view;

    /**
     * Constructor that initializes the view and the model.
     *
     * @param view the view that will be updated with results
     */
    public QuestionAnswerPresenter(QuestionListContract.View view) {
        this.view = view;
        this.model = new MyQuestionRepositoryImpl();
    }

    /**
     * Requests the question list for the given ID.
     *
     * @param questionId the ID to fetch the question list for
     */
    @Override
    public void requestQuestionDetail(String questionId) {
        view.hideLoading(); // Hide loading indicator
        // This method calls loadQuestionList with questionId and shows the response through
        // showQuestionList.
        model.loadQuestionList(questionId, new ResultCallback<ZYQuestionAnsterListBeen>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                view.showToast(error); // Display error message
            }

            @Override
            public void onSuccess(ZYQuestionAnsterListBeen result) {
                view.showLoading(); // Show loading indicator
                // Only errCode "100" counts as an error here. A non-empty errMsg with any other
                // code is still handed to showQuestionList.
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg()); // Show error message from result
                } else {
                    view.showQuestionList(result); // Display the list of questions
                }
            }
        });
    }

    /**
     * Requests a search for questions based on provided conditions.
     *
     * @param conditions the conditions for the search
     * @param filters    the filters for the search
     * @param sortField  the field to sort results by
     * @param sortOrder  the order to sort results
     */
    @Override
    public void requestSearch(List<Map<String, String>> conditions, String filters, String sortField, String sortOrder) {
        view.hideLoading(); // Hide loading indicator
        // conditions, filters, sortField and sortOrder are passed to the model unchanged; none is
        // checked here.
        model.searchQuestion(conditions, filters, sortField, sortOrder, new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                view.showToast(error); // Display error message
            }

            @Override
            public void onSuccess(ZYQuestionAnsterBeen result) {
                view.showLoading(); // Show loading indicator
                // A null result skips the error test and reaches showSearchResult as null.
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg()); // Show error message from result
                } else {
                    view.showSearchResult(result); // Display the search result
                }
            }
        });
    }

    /**
     * Requests question details based on the provided question ID and details.
     *
     * @param questionId the ID of the question
     * @param details    additional details for the question
     */
    @Override
    public void requestQuestionList(String questionId, String details) {
        view.hideLoading(); // Hide loading indicator
        // This method calls loadQuestionDetail with questionId and details and shows the response
        // through showQuestionDetail.
        model.loadQuestionDetail(questionId, details, new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                view.showToast(error); // Display error message
            }

            @Override
            public void onSuccess(ZYQuestionAnsterBeen result) {
                view.showLoading(); // Show loading indicator
                // As in requestSearch, a null result skips the error test and reaches
                // showQuestionDetail as null.
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg()); // Show error message from result
                } else {
                    view.showQuestionDetail(result); // Display the question detail
                }
            }
        });
    }
}
