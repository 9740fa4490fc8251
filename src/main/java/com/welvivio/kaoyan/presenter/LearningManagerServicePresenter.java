/*
 * Loads learning-manager service details for a register id and an exam session id and shows them
 * on the service view. It returns early when no view is attached and calls hideLoading before the
 * query. In each callback it calls showLoading before anything else. Code "100" goes to showError
 * and any other non-empty message goes to showToast.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.UserApplyListRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceBeen;
import com.welvivio.kaoyan.contract.LearningManagerServiceContract;

/**
 * 学习管家服务
 */
public class LearningManagerServicePresenter implements LearningManagerServiceContract.LearningManagerServicePresenter {

    private LearningManagerServiceContract.LearningManagerServiceView view;
    private LearningManagerServiceContract.LearningManagerServiceModel model;

    public LearningManagerServicePresenter(LearningManagerServiceContract.LearningManagerServiceView view) {
        this.view = view;
        model = new UserApplyListRequest();
    }

    @Override
    public void requestService(String registerId, String examSessionId) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.queryService(registerId, examSessionId, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>>() {
            @Override
            public void onFailure(String msg) {
                // A null or empty failure message closes out with showLoading alone, without a
                // toast.
                LearningManagerServicePresenter.this.view.showLoading();
                if (!TextUtils.isEmpty(msg)) {
                    LearningManagerServicePresenter.this.view.showToast(msg);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean data) {
                LearningManagerServicePresenter.this.view.showLoading();
                // A null reply ends here, with no view update beyond showLoading.
                if (data == null) {
                    return;
                }

                if (TextUtils.equals(data.getErrCode(), "100")) {
                    LearningManagerServicePresenter.this.view.showError(data.getErrMsg());
                    return;
                }
                if (!TextUtils.isEmpty(data.getErrMsg())) {
                    LearningManagerServicePresenter.this.view.showToast(data.getErrMsg());
                    return;
                }
                // A missing payload is still reported, as showService(null), so the view is told
                // there is nothing to show.
                if (data.getData() == null) {
                    LearningManagerServicePresenter.this.view.showService(null);
                    return;
                }
                // The cast is needed because the raw parameter type makes getData untyped.
                LearningManagerServicePresenter.this.view.showService((ZYLearningManagerServiceBeen) data.getData());
            }
        });

    }
}
