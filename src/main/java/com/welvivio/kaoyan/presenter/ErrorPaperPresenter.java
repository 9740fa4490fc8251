/*
 * Loads an error paper's detail, a paper's state, a paper and a reviewed paper through an
 * ExamPaperApiImpl model. Each method calls hideLoading, sends one model request with its
 * arguments in the order given, and in both callbacks calls showLoading before routing the reply
 * to the view. Failures are toasted as received. Data is shown only when a method-specific field
 * is present: result "true", non-null result or non-null result data.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ExamPaperApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYErrorPaperDetail;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.contract.ErrorPaperContract;

/**
 * Presenter for error-paper detail, paper state and paper loading. Every success callback checks
 * errCode "100" first, so that code reaches showError even when errMsg is also set.
 */
public class ErrorPaperPresenter implements ErrorPaperContract.ErrorPaperPresenter {

    /**
     * Receives every result and status call.
     */
    private ErrorPaperContract.ErrorPaperView view;
    /**
     * Built in the constructor.
     */
    private ErrorPaperContract.ErrorPaperModel model;

    public ErrorPaperPresenter(ErrorPaperContract.ErrorPaperView view) {
        this.view = view;
        this.model = new ExamPaperApiImpl();
    }


    @Override
    public void loadErrorPaper(int id, String token) {
        view.hideLoading();
        model.requestErrorPaperDetailById(id, token, new ResultCallback<ZYErrorPaperDetail>() {
            @Override
            public void onSuccess(ZYErrorPaperDetail bean) {
                view.showLoading();
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (!TextUtils.isEmpty(bean.geterrMsg()) && !"true".equals(bean.getResult())) {
                    view.showToast(bean.geterrMsg());
                } else if ("true".equals(bean.getResult())) {
                    view.showErrorPaperDetail(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadPaperState(final String userId, final String paperId, final String  token) {
        view.hideLoading();
        model.requestPaperState(userId, paperId, token, new ResultCallback<ZYTExamPaperState>() {
            @Override
            public void onSuccess(ZYTExamPaperState bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else if (bean.getResult() != null) {
                    view.showPaperState(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void showErrorPaperResult(String userId, String token, final ZYErrorPaperDetail.ResultDataBean mResultDataBean) {
        view.hideLoading();
        model.requestPaper(userId, token, new ResultCallback<ZYTExamPaper>() {
            @Override
            public void onSuccess(ZYTExamPaper bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else if (bean.getResult() != null) {
                    // The paper and the earlier detail data reach the view together.
                    view.showPaper(bean, mResultDataBean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void submitAnswerRecord(int RecordId, int RecordType, int UserId, int ExamId, int size) {
        view.hideLoading();
        // The five ints go to the model in the same order. The reply is a ZYErrorPaperDetail,
        // shown through showReviewedPaper rather than showErrorPaperDetail.
        model.requestErrorPaperDetail(RecordId, RecordType, UserId, ExamId, size, new ResultCallback<ZYErrorPaperDetail>() {
            @Override
            public void onSuccess(ZYErrorPaperDetail bean) {
                view.showLoading();
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else if (bean.getResultData() != null) {
                    view.showReviewedPaper(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                // As elsewhere, the failure text is toasted without a check.
                view.showToast(message);
            }
        });
    }
}
