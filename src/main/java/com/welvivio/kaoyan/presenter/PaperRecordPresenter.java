/*
 * Serves the paper list screen through one ExamRecordApiImpl model and one view, both set in the
 * constructor. It offers five requests: saving a paper state, loading a user's paper, the error
 * papers, all paper records, and the common classes for a paper-list type. Each calls hideLoading
 * before its request, and each success callback calls showLoading and then applies one chain: code
 * "100" goes to showError, else a non-empty errMsg is toasted, else a non-null payload is shown.
 * Each failure calls showLoading and toasts the message.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ExamRecordApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYErrorPaper;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.contract.PaperListContract;

public class PaperRecordPresenter implements PaperListContract.PaperListPresenter {

    PaperListContract.PaperListModel model;
    PaperListContract.PaperListView view;

    public PaperRecordPresenter(PaperListContract.PaperListView view) {
        this.view = view;
        this.model = new ExamRecordApiImpl();
    }

    @Override
    public void savePaperState(String userId, String paperId, String token) {
        view.hideLoading();
        // Same state request and reply handling as ExamPaperStatePresenter.savePaperState, but
        // served here by ExamRecordApiImpl.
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
    public void loadPaper(String userId, String token) {
        view.hideLoading();
        model.requestPaper(userId, token, new ResultCallback<ZYTExamPaper>() {
            @Override
            public void onSuccess(ZYTExamPaper bean) {
                view.showLoading();
                // errCode "100" takes priority over the message, so that reply shows an error even
                // if errMsg is also set. With any other code, a non-empty errMsg alone keeps the
                // paper from being shown.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else if (bean.getResult() != null) {
                    // The paper is shown on its own, without the result-data bean that
                    // ErrorPaperPresenter.showErrorPaperResult passes along.
                    view.showPaper(bean);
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
    public void loadErrorPapers() {
        view.hideLoading();
        // No user id or token is passed; only the callback reaches the model.
        model.requestErrorPapers(new ResultCallback<ZYErrorPaper>() {
            @Override
            public void onSuccess(ZYErrorPaper bean) {
                view.showLoading();
                // This method and the two that follow gate on a non-null getResultData rather than
                // getResult. A reply with no error, an empty message and null data gets no view
                // call after showLoading.
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else if (bean.getResultData() != null) {
                    view.showErrorPaper(bean);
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
    public void loadAllPaperRecords() {
        view.hideLoading();
        // Like loadErrorPapers, this request takes no arguments. A reply with errCode "100" and
        // errMsg "x" yields showError("x") and nothing else.
        model.requestAllPaperRecords(new ResultCallback<ZYAllPaperRecord>() {
            @Override
            public void onSuccess(ZYAllPaperRecord bean) {
                view.showLoading();
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else if (bean.getResultData() != null) {
                    view.showAllPaperRecord(bean);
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
    public void loadCommonClasses(int eTypePaperList) {
        view.hideLoading();
        // eTypePaperList goes to the model unchanged; this presenter does not check its value.
        model.requestCommonClasses(eTypePaperList, new ResultCallback<ZYCommonClassBean>() {
            @Override
            public void onSuccess(ZYCommonClassBean bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else if (bean.getResultData() != null) {
                    view.showCommonClass(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                // Failures are toasted exactly as given, even an empty message, and the view
                // receives no showCommonClass call.
                view.showLoading();
                view.showToast(message);
            }

        });
    }
}
