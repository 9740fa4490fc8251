/*
 * Fetches one learning-manager detail record by id and user id and hands its data to the view.
 * requestDetail returns at once for a null view, calls hideLoading, and queries
 * LearningRecordRemoteDataSource; both callbacks call showLoading. A failure toasts only a
 * non-empty message. A success ignores a null response, sends code "100" to showError, toasts a
 * non-empty message, ignores null data, and otherwise calls showDetail.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LearningRecordRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.contract.LearningManagerDetailContract;

/**
 *  学管师详情Presenter
 */
public class LearningManagerDetailPresenter implements LearningManagerDetailContract.LearningManagerDetailPresenter {

    private LearningManagerDetailContract.LearningManagerDetailView view;
    private LearningManagerDetailContract.LearningManagerDetailModel model;

    /**
     * The model is always a new LearningRecordRemoteDataSource. The view is the only injected
     * dependency.
     */
    public LearningManagerDetailPresenter(LearningManagerDetailContract.LearningManagerDetailView view) {
        this.view = view;
        this.model = new LearningRecordRemoteDataSource();
    }

    @Override
    public void requestDetail(String id, String userId) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.queryDetail(id, userId, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen> response) {
                view.showLoading();
                if (response == null) {
                    return;
                }

                // A null code counts as not "100", so the message and data checks still run.
                if (TextUtils.equals(response.getErrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                // For example, code "0" with message "ok" only toasts, and showDetail is skipped.
                if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                    return;
                }

                if (response.getData() == null) {
                    return;
                }
                view.showDetail(response.getData());
            }
        });
    }
}
