/*
 * Handles the "my questions" Q&A screen through QuestionApiImpl: question detail with replies,
 * flag operations, the paged question list, and plain actions. Each method calls hideLoading
 * before its request and calls showLoading first in both callbacks, and error code "100" in a
 * response goes to showError in all four. The methods differ in what else counts as failure. In
 * three of the four, onFailure calls showLoading and nothing else.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.QuestionApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionOperationBean;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.been.ZYMyQuestionDetial;
import com.welvivio.kaoyan.contract.MyQuestionContract;

/**
 * @desc 我的问答-我的问题Presenter
 */

public class MyQuestionPresenter implements MyQuestionContract.Presenter {
    private MyQuestionContract.View view;
    private MyQuestionContract.Model model;
    /**
     * The key is given at construction and sent with the detail and question-list requests; the
     * flag and action requests do not use it.
     */
    private String key;

    public MyQuestionPresenter(String key, MyQuestionContract.View view) {
        this.view = view;
        this.model = new QuestionApiImpl();
        this.key = key;
    }

    @Override
    public void submitQuestionOperation(int wenTiID, int tag) {
        view.hideLoading();
        // Arguments go to the model in the order key, tag, wenTiID, which differs from this
        // method's own order of wenTiID, tag.
        model.requestQuestionDetail(key, tag, wenTiID, new ResultCallback<ZYMyQuestionDetial>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYMyQuestionDetial bean) {
                view.showLoading();
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else {
                    // The detail is shown only when the reply list is non-null; an error-free bean
                    // without one leaves the view unchanged apart from showLoading.
                    if (bean.getReplyList() != null) {
                        view.showQuestionDetail(bean);
                    }
                }
            }
        });
    }

    @Override
    public void submitQuestionFlag(int wenTiID, int tag, boolean isTrue) {
        view.hideLoading();
        model.requestQuestionOperationWithFlag(wenTiID, tag, isTrue, new ResultCallback<QuestionOperationBean>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
            }

            @Override
            public void onSuccess(QuestionOperationBean bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getResult() != null && !bean.getResult().equals("true")) {
                    view.showToast(bean.getErrMsg());
                } else {
                    view.showQuestionOperation(bean, tag, isTrue);
                }
            }
        });
    }

    @Override
    public void submitQuestionStatus(int tag, boolean tag1, int pageIndex) {
        view.hideLoading();
        model.requestMyQuestions(key, tag, tag1, pageIndex, new ResultCallback<ZYMyQuestion>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYMyQuestion bean) {
                view.showLoading();
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else {
                    // pageIndex is forwarded as given, and a page whose question list is null is
                    // not shown.
                    if (bean.getQuestionList() != null) {
                        view.showMyQuestion(bean);
                    }
                }
            }
        });
    }

    @Override
    public void submitQuestionAction(int tag, int tag1) {
        view.hideLoading();
        model.requestQuestionOperation(tag, tag1, new ResultCallback<QuestionOperationBean>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
            }

            @Override
            public void onSuccess(QuestionOperationBean bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else {
                    view.showQuestionResult(bean);
                }
            }
        });
    }
}
