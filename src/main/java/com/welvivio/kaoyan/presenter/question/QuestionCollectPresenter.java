/*
 * Loads one page of the collected or praised question list and reports the reply to the view.
 * loadCollectList calls hideLoading and then asks QuestionCollectRepository for the page. Each
 * callback begins with showLoading before it routes the result.
 */
package com.welvivio.kaoyan.presenter.question;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.question.QuestionCollectRepository;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.contract.question.CollectContract;

/**
 * 我的问答: collected questions and praised answers, page by page.
 */
public class QuestionCollectPresenter {

    private CollectContract.CollectView view;
    private CollectContract.Model model;

    public QuestionCollectPresenter(CollectContract.CollectView view) {
        this.view = view;
        this.model = new QuestionCollectRepository();
    }

    /**
     * @param notes     the list type (TypeId) the screen asks for
     * @param pageIndex page from 1
     */
    public void loadCollectList(final String notes, int pageIndex) {
        view.hideLoading();
        model.loadCollectedQuestions(notes, pageIndex, new ResultCallback<QuestionCollectBean>() {
            @Override
            public void onSuccess(QuestionCollectBean result) {
                view.showLoading();
                // The constant is on the left of equals, so a null errCode fails this test and
                // moves on to the message check.
                if ("100".equals(result.getErrCode())) {
                    view.showError(result.getErrMsg());
                } else if (!TextUtils.isEmpty(result.getErrMsg())) {
                    view.showToast(result.getErrMsg());
                    // A reply that carries a message is shown as a toast and is also handed,
                    // unchanged, to onCollectEmpty.
                    view.onCollectEmpty(result);
                } else {
                    // notes is final so the callback can pass it back, which tells the view which
                    // list type this page belongs to.
                    view.onCollectResult(result, notes);
                }
            }

            @Override
            public void onFailure(String error) {
                view.showLoading();
                view.showToast(error);
            }
        });
    }
}
