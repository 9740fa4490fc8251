/*
 * Connects the question screen's view to an AskQuestionRemoteDataSource created in the
 * constructor. Each request method makes one asynchronous model call with a ResultCallback, and
 * both callbacks call view.showLoading before routing the ZYAskQuestion response. Responses are
 * sorted in a fixed order: error code "100" goes to showError, a non-empty message goes to
 * showToast, and otherwise the data reaches a display method. Only requestQuestion calls
 * hideLoading before its request. The presenter keeps no state between calls beyond its view and
 * model, and it imposes no call order.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.AskQuestionRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.contract.AskQuestionContract;

import java.util.List;
import java.util.Map;

/**
 * 提问界面的Presenter
 */
public class AskQuestionPresenter implements AskQuestionContract.AskQuestionPresenter {
    /**
     * Receives every callback result. It is dereferenced without a null check, so the constructor
     * must be given a non-null view.
     */
    private AskQuestionContract.AskQuestionView view;
    private AskQuestionContract.AskQuestionModel model;

    /**
     * 构造
     *
     * @param view AskQuestionContract.AskQuestionView
     */
    public AskQuestionPresenter(AskQuestionContract.AskQuestionView view) {
        this.view = view;
        // The model is fixed to the remote data source and cannot be swapped in from outside.
        this.model = new AskQuestionRemoteDataSource();
    }

    @Override
    public void requestQuestion() {
        // hideLoading comes before the request and showLoading comes in each callback, so the two
        // calls bracket the request in that order.
        view.hideLoading();
        model.queryQuestion(new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String errorMessage) {
                // The failure message is passed on unchecked and may be null or empty when it
                // reaches showToast.
                view.showLoading();
                view.showToast(errorMessage);
            }

            @Override
            public void onSuccess(ZYAskQuestion response) {
                view.showLoading();
                // Code "100" goes to showError, and a non-empty message becomes a toast. Otherwise
                // showExamList runs only if the exam list is non-null; if not, only showLoading
                // happens. The response must not be null.
                if (response.geterrCode() != null && response.geterrCode().equals("100")) {
                    view.showError(response.geterrMsg());
                } else if (response.geterrMsg() != null && !TextUtils.isEmpty(response.geterrMsg())) {
                    view.showToast(response.geterrMsg());
                } else if (response.getExamList() != null) {
                    view.showExamList(response);
                }
            }
        });
    }

    @Override
    public void requestSearch(List<String> list, List<Map<String, String>> fileData, int uid, int askType, int askSchoolId, int askCourseId, String askTitle, String askContent, String askPhone, int nian, int pageNum,
                              int pageSize, String append, int news) {
        // Forwards all fourteen arguments, in the same order, to model.submitQuestion. No
        // hideLoading precedes it, but both callbacks still call showLoading.
        model.submitQuestion(list, fileData, uid, askType, askSchoolId, askCourseId, askTitle, askContent, askPhone, nian, pageNum, pageSize, append, news, new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }
            @Override
            public void onSuccess(ZYAskQuestion response) {
                view.showLoading();
                if (response.geterrCode() != null && response.geterrCode().equals("100")) {
                    view.showError(response.geterrMsg());
                } else if (response.geterrMsg() != null && !TextUtils.isEmpty(response.geterrMsg()) && !"0".equals(response.geterrCode()) ) {
                    view.showToast(response.geterrMsg());
                } else {
                    view.showSearchResult(response);
                }
            }
        });
    }

    @Override
    public void requestSubmit(List<String> list, List<Map<String, String>> fileDatas, int examType, int questionType, int subjectId, int chapterId, String stem, String answer, String coursename, int integral) {
        // Forwards the ten arguments in order to model.searchQuestions and reports the result
        // through the same showSearchResult as requestSearch.
        model.searchQuestions(list, fileDatas, examType, questionType, subjectId, chapterId, stem, answer, coursename, integral, new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }

            @Override
            public void onSuccess(ZYAskQuestion response) {
                view.showLoading();
                if (response.geterrCode() != null && response.geterrCode().equals("100")) {
                    view.showError(response.geterrMsg());
                } else if (response.geterrMsg() != null && !TextUtils.isEmpty(response.geterrMsg()) && !"0".equals(response.geterrCode())) {
                    view.showToast(response.geterrMsg());
                } else {
                    view.showSearchResult(response);
                }
            }

        });
    }
}
