/*
 * Serves the question-bank collection screen with three requests through PaperApiImpl: a paper's
 * state, the paper itself, and the user's collection list. Each response is sorted the same way:
 * error code "100" goes to the error view, any other non-empty message to a toast, and otherwise
 * to the matching show method. The loaders share only the view and model fields.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.PaperApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaper;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.been.ZYTiKuShouCan;
import com.welvivio.kaoyan.contract.ExamPaperCollectContract;

/**
 * @desc 题库-我的收藏-试题收藏Presenter
 */

public class ExamPaperPresenter implements ExamPaperCollectContract.Presenter {
    private ExamPaperCollectContract.Model model;
    private ExamPaperCollectContract.View view;

    public ExamPaperPresenter(ExamPaperCollectContract.View view) {
        this.view = view;
        this.model = new PaperApiImpl();
    }

    @Override
    public void loadExamPaperState(String typeID, String shijuanID, String tag) {
        view.hideLoading();
        // typeID, shijuanID and tag are forwarded to the model unchanged; this class does not read
        // them.
        model.requestExamPaperState(typeID, shijuanID, tag, new ResultCallback<ZYTExamPaperState>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYTExamPaperState bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    // With no error code and no message, a null result shows nothing; the view
                    // only receives the showLoading call.
                    if (bean.getResult() != null) {
                        view.showExamPaperState(bean);
                    }
                }
            }
        });
    }

    @Override
    public void loadExamPaper(String shijuanID, String paperID) {
        view.hideLoading();
        model.requestExamPaper(shijuanID, paperID, new ResultCallback<ZYTExamPaper>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYTExamPaper bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    // The same null-result rule applies here: without a result, the paper is not
                    // passed to the view.
                    if (bean.getResult() != null) {
                        view.showExamPaper(bean);
                    }
                }
            }
        });
    }

    @Override
    public void loadCollection() {
        // Like the two loaders above, hideLoading() is called before this request, and both
        // callbacks call showLoading().
        view.hideLoading();
        model.requestCollection(new ResultCallback<ZYTiKuShouCan>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYTiKuShouCan bean) {
                view.showLoading();
                // TextUtils.isEmpty treats both null and "" as absent for the code and the
                // message, so a bean with neither reaches showCollection. This bean uses the
                // lower-case geterrCode and geterrMsg accessors.
                if (!TextUtils.isEmpty(bean.geterrCode()) && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (!TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else {
                    view.showCollection(bean);
                }
            }
        });
    }
}
