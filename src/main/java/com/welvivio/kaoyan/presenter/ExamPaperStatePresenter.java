/*
 * Submits a paper's record state for a user through SubjectPaperApiImpl and reports the
 * ZYTExamPaperState reply to the view. hideLoading runs before the request, and showLoading runs
 * at the start of either callback.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.SubjectPaperApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTExamPaperState;
import com.welvivio.kaoyan.contract.ExamPaperStateContract;

/**
 * @描述 试卷记录状态presenter实现
 */

public class ExamPaperStatePresenter implements ExamPaperStateContract.ExamPaperStatePresenter {

    private ExamPaperStateContract.ExamPaperStateView view;
    private ExamPaperStateContract.ExamPaperStateModel model;

    public ExamPaperStatePresenter(ExamPaperStateContract.ExamPaperStateView view) {
        this.view = view;
        this.model = new SubjectPaperApiImpl();
    }
    @Override
    public void savePaperState(String userId, String paperId, String token) {
        view.hideLoading();
        model.requestPaperState(userId, paperId, token, new ResultCallback<ZYTExamPaperState>() {
            @Override
            public void onSuccess(ZYTExamPaperState bean) {
                view.showLoading();
                // Error code "100" is checked before the message, so it yields showError. A
                // different code with a non-empty errMsg yields a toast. The state is shown only
                // when getResult is non-null, so a reply with no error and a null result leaves
                // the view with only the showLoading call.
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

}
