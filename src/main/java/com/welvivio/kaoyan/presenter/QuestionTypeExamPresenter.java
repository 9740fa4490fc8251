/*
 * Loads one page of exam papers for the exam screen: requestExams passes the paging and filter
 * values to a QuestionListRequest and routes the single callback to the view. The view gets
 * hideLoading before the request and showLoading as the first call in either callback. After that
 * it gets at most one of showError, showToast or showExams.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.QuestionListRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.contract.ExamContract;

/**
 * 试卷界面的Presenter
 */
public class QuestionTypeExamPresenter implements ExamContract.ExamPresenter {
    private ExamContract.ExamView view;
    private ExamContract.ExamModel model;

    /**
     * 构造
     *
     * @param view ExamContract.ExamView
     */
    public QuestionTypeExamPresenter(ExamContract.ExamView view) {
        this.view = view;
        this.model = new QuestionListRequest();
    }

    @Override
    public void requestExams(int page, int size, int type, String subjectId) {
        view.hideLoading();
        model.queryExams(page, size, type, subjectId, new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYTiKuKaoShi response) {
                view.showLoading();
                // The null check comes first, so a missing code falls through to the message test.
                // Code "100" goes to showError ahead of any message.
                if (response.geterrCode() != null && response.geterrCode().equals("100")) {
                    view.showError(response.geterrMsg());
                } else if (!TextUtils.isEmpty(response.geterrMsg())) {
                    view.showToast(response.geterrMsg());
                } else {
                    // A null question list skips showExams.
                    if (response.getQuestions() != null) {
                        // showExams receives the whole response, not only its question list. This
                        // happens only when there is no code "100", no message and a non-null
                        // list.
                        view.showExams(response);
                    }
                }
            }
        });
    }
}
