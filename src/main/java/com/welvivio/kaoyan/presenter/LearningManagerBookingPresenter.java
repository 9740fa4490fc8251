/*
 * Backs the learning-manager booking screen with five asynchronous calls on
 * LearningManagerRemoteDataSource: auth, apply-service info, application submit, times and
 * banners. Each method returns at once when the view is null. Each success callback checks in the
 * same order: a null response is ignored, code "100" goes to showError, a non-empty message goes
 * to showToast, null data is ignored, and otherwise the data goes to its display method. Only
 * requestAuth and requestApplyService call hideLoading before the request. Only the last three
 * call showLoading on success, though every failure calls it.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LearningManagerRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerAuthBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerBannerBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerTimeBeen;
import com.welvivio.kaoyan.contract.LearningManagerContract;

import java.util.List;

/**
 * 学管师界面Presenter
 */
public class LearningManagerBookingPresenter implements LearningManagerContract.Presenter {

    private LearningManagerContract.View view;
    private LearningManagerContract.Model model;

    /**
     * 构造
     *
     * @param view LearningManagerContract.View
     */
    public LearningManagerBookingPresenter(LearningManagerContract.View view) {
        this.view = view;
        this.model = new LearningManagerRemoteDataSource();
    }

    @Override
    public void requestAuth() {
        // The view field is assigned only in the constructor, so passing this check also covers
        // the callbacks that use it later.
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.loadAuth(new ResultCallback<ZYLearningManagerAuthBeen>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYLearningManagerAuthBeen response) {
                if (response == null) {
                    return;
                }

                // TextUtils.equals accepts a null code, which simply counts as not "100".
                if (TextUtils.equals(response.getErrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                // A message blocks display even when data is present. For example, code "0" with
                // message "ok" only toasts, and showAuth is not called.
                if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                    return;
                }

                // Null data ends the callback without any view call.
                if (response.getData() == null) {
                    return;
                }
                view.showAuth(response.getData());
            }
        });
    }

    @Override
    public void requestApplyService(String id) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // The response is wrapped in ZYBaseHttpObjectBean, and getData yields the inner
        // apply-service bean handed to showApplyService.
        model.loadApplyService(id, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen> response) {
                // As in requestAuth, success never calls showLoading. Only a failure calls it.
                if (response == null) {
                    return;
                }

                if (TextUtils.equals(response.getErrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                    return;
                }

                if (response.getData() == null) {
                    return;
                }

                view.showApplyService(response.getData());
            }
        });
    }

    @Override
    public void submitApplyService(String name, String id, String phone) {
        if (view == null) {
            return;
        }
        // No hideLoading precedes this request, yet both callbacks call showLoading.
        model.submitApplyService(name, id, phone, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen> response) {
                view.showLoading();
                if (response == null) {
                    return;
                }

                if (TextUtils.equals(response.getErrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                    return;
                }

                if (response.getData() == null) {
                    return;
                }
                // showSubmitResult receives the same bean type that requestApplyService passes to
                // showApplyService.
                view.showSubmitResult(response.getData());

            }
        });
    }

    @Override
    public void requestTime() {
        if (view == null) {
            return;
        }
        // Like submitApplyService, this starts without hideLoading but calls showLoading in both
        // callbacks.
        model.loadTime(new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen> response) {
                view.showLoading();
                if (response == null) {
                    return;
                }

                if (TextUtils.equals(response.getErrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                    return;
                }

                if (response.getData() == null) {
                    return;
                }
                view.showTime(response.getData());
            }
        });
    }

    @Override
    public void requestBanners() {
        if (view == null) {
            return;
        }
        model.loadBanners(new ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>> response) {
                view.showLoading();
                if (response == null) {
                    return;
                }

                if (TextUtils.equals(response.getErrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                if (!TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                    return;
                }

                // Only null data is skipped. An empty banner list is non-null and still reaches
                // showBanners.
                if (response.getData() == null) {
                    return;
                }
                view.showBanners(response.getData());
            }
        });
    }
    
}
