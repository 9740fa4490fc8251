package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.QuestionOnlineRepositoryImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;
import com.welvivio.kaoyan.contract.QuestionContract;

/**
 * The QuestionDetailPresenter class is responsible for managing the logic related to the question details.
 * It communicates with the QuestionOnlineRepositoryImpl to request data and updates the view accordingly.
 */
public class QuestionDetailPresenter implements QuestionContract.Presenter {
    private QuestionContract.Model model;
    /**
     * Only requestQuestionList makes loading calls and reports failures. The other four requests
     * have empty onFailure bodies, so a failed request leaves the view unchanged.
     */
    private QuestionContract.View view;

    /**
     * Constructor for the QuestionDetailPresenter.
     *
     * @param view the view to update based on the results of the operations
     */
    public QuestionDetailPresenter(QuestionContract.View view) {
        this.view = view;
        this.model=new QuestionOnlineRepositoryImpl();
    }

    /**
     * Requests a question based on the provided subject and details.
     *
     * @param subject the subject of the question
     * @param details additional details for the question
     */
    @Override
    public void requestQuestion(String subject, String details) {
        // Responses from loadQuestion are shown with showRandomQuestion.
        model.loadQuestion(subject, details, new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onSuccess(ZYQuestionAnsterBeen result) {
                // A null result skips the error test and is passed on as null. The same holds in
                // the other three callbacks of this form.
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else {
                    view.showRandomQuestion(result);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Requests a random question from the repository.
     */
    @Override
    public void requestRandomQuestion() {
        // Responses from loadRandomQuestion are shown with showQuestionDetail.
        model.loadRandomQuestion(new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onSuccess(ZYQuestionAnsterBeen result) {
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else {
                    view.showQuestionDetail(result);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Requests a list of questions based on the provided parameters.
     *
     * @param subjectId the subject ID for the question list
     * @param details   additional details for the question list
     */
    @Override
    public void requestQuestionList(String subjectId, String details) {
        view.hideLoading();
        model.loadQuestionList(subjectId, details, new ResultCallback<ZYQuestionAnsterListBeen>() {
            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
                // Failure also calls showQuestionList with null, so the view gets a list call on
                // both the failure and success paths.
                view.showQuestionList(null);
            }

            @Override
            public void onSuccess(ZYQuestionAnsterListBeen result) {
                view.showLoading();
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else {
                    view.showQuestionList(result);
                }
            }
        });
    }

    /**
     * Requests the answer for a specific question.
     *
     * @param questionId the ID of the question
     * @param details    additional details for the question
     * @param extra      additional information related to the request
     */
    @Override
    public void requestQuestionDetail(String questionId, String details, String extra) {
        // This method calls loadQuestionAnswer and shows the response with showQuestionAnswer.
        model.loadQuestionAnswer(questionId, details, extra, new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onSuccess(ZYQuestionAnsterBeen result) {
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else {
                    view.showQuestionAnswer(result);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }

    /**
     * Requests the detail of a question.
     *
     * @param questionId the ID of the question
     * @param details    additional details for the question
     * @param extra      additional information related to the request
     */
    @Override
    public void requestQuestionAnswer(String questionId, String details, String extra) {
        // This method calls loadQuestionDetail and shows the response with showQuestion.
        model.loadQuestionDetail(questionId, details, extra, new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onSuccess(ZYQuestionAnsterBeen result) {
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else {
                    view.showQuestion(result);
                }
            }

            @Override
            public void onFailure(String error) {
            }
        });
    }
}
