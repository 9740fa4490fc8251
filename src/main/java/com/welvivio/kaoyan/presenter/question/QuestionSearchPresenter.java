/*
 * Drives the question search screen through two requests to QuestionSearchRepository:
 * loadFilterData fetches by exam id, and searchQuestions fetches by subject, type, page and text.
 * Both success callbacks call showLoading first. Then the shared checked gate decides whether the
 * reply reaches onFilterDataLoaded or onSearchResult, so both paths treat error codes and messages
 * the same way. A failure only shows its message as a toast after showLoading.
 */
package com.welvivio.kaoyan.presenter.question;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.question.QuestionSearchRepository;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionSearchBean;
import com.welvivio.kaoyan.contract.question.SearchContract;

/**
 * 问答-搜索: loads the filter lists with the default questions, and runs the text search.
 */
public class QuestionSearchPresenter {

    private SearchContract.SearchView view;
    private SearchContract.Model model;

    public QuestionSearchPresenter(SearchContract.SearchView view) {
        this.view = view;
        this.model = new QuestionSearchRepository();
    }

    public void loadFilterData(String examId) {
        view.hideLoading();
        model.searchByExam(examId, new ResultCallback<QuestionSearchBean>() {
            @Override
            public void onSuccess(QuestionSearchBean bean) {
                view.showLoading();
                if (checked(bean)) {
                    view.onFilterDataLoaded(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }

    public void searchQuestions(String keMuId, String wenTiTypeId, int pageIndex, String content) {
        view.hideLoading();
        model.searchQuestions(keMuId, wenTiTypeId, pageIndex, content, new ResultCallback<QuestionSearchBean>() {
            @Override
            public void onSuccess(QuestionSearchBean bean) {
                view.showLoading();
                if (checked(bean)) {
                    view.onSearchResult(bean);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }

    /**
     * errCode "100" logs out, another errMsg is a toast; only a clean reply with data goes on.
     */
    private boolean checked(QuestionSearchBean bean) {
        // Code "100" goes to showError and stops here. With the constant on the left of equals, a
        // null code simply passes on to the message check.
        if ("100".equals(bean.getErrCode())) {
            view.showError(bean.getErrMsg());
            return false;
        }
        if (!TextUtils.isEmpty(bean.getErrMsg())) {
            view.showToast(bean.getErrMsg());
            return false;
        }
        // A reply with no code "100" and no message but with null resultData returns false without
        // any view call. In that case the caller shows nothing beyond showLoading.
        return bean.getResultData() != null;
    }
}
