/*
 * Runs three requests for the learning-manager apply screen through one model: loading apply info
 * for a register id, submitting the applicant's method, school, degree, job and major fields, and
 * loading the list of directions. Each method returns at once when no view is attached; otherwise
 * it calls hideLoading and starts the request. Every callback calls showLoading first and then
 * filters in the same order: null reply, code "100" to showError, non-empty message to showToast,
 * and null payload. Finally it calls the view method for that request, with the payload cast to
 * its type.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LearningManagerRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDirectoryInfoBeen;
import com.welvivio.kaoyan.contract.LearningManagerApplyContract;

import java.util.List;

/**
 * Desc 学习管家 信息提交
 */
public class LearningManagerApplyPresenter implements LearningManagerApplyContract.LearningManagerApplyPresenter {

    private LearningManagerApplyContract.LearningManagerApplyView view;
    private LearningManagerApplyContract.LearningManagerApplyModel model;

    public LearningManagerApplyPresenter(LearningManagerApplyContract.LearningManagerApplyView view) {
        this.view = view;
        model = new LearningManagerRequest();
    }

    @Override
    public void requestApply(String registerId) {
        // Guarding before the request means a call with no view starts no network work.
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.queryApply(registerId, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String msg) {
                // Qualified with the outer class, so the callback reads the presenter's view field
                // when it runs.
                LearningManagerApplyPresenter.this.view.showLoading();
                // A null or empty failure message still triggers showLoading but shows no toast.
                if (!TextUtils.isEmpty(msg)) {
                    LearningManagerApplyPresenter.this.view.showToast(msg);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean data) {
                LearningManagerApplyPresenter.this.view.showLoading();
                if (data == null) {
                    return;
                }
                // TextUtils.equals accepts a null code, so a missing code just falls through to
                // the message check.
                if (TextUtils.equals(data.getErrCode(), "100")) {
                    LearningManagerApplyPresenter.this.view.showError(data.getErrMsg());
                    return;
                }
                if (!TextUtils.isEmpty(data.getErrMsg())) {
                    LearningManagerApplyPresenter.this.view.showToast(data.getErrMsg());
                    return;
                }
                // A reply with no payload ends silently after showLoading.
                if (data.getData() == null) {
                    return;
                }
                LearningManagerApplyPresenter.this.view.showApply((ZYLearningManagerApplyServiceBeen) data.getData());
            }
        });

    }

    @Override
    public void requestSubmit(String registerId, String method, String currentSchoolId, String currentDegreeId, String currentJobId, String currentMajor, String currentJobSchoolId) {
        if (view == null) {
            return;
        }
        view.hideLoading();
        // All seven string fields pass to submitApply as given; none is checked or trimmed here.
        model.submitApply(
                registerId,
                method,
                currentSchoolId,
                currentDegreeId,
                currentJobId,
                currentMajor,
                currentJobSchoolId,
                new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
                    @Override
                    public void onFailure(String msg) {
                        LearningManagerApplyPresenter.this.view.showLoading();
                        if (!TextUtils.isEmpty(msg)) {
                            LearningManagerApplyPresenter.this.view.showToast(msg);
                        }
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean data) {
                        LearningManagerApplyPresenter.this.view.showLoading();
                        if (data == null) {
                            return;
                        }
                        if (TextUtils.equals(data.getErrCode(), "100")) {
                            LearningManagerApplyPresenter.this.view.showError(data.getErrMsg());
                            return;
                        }
                        if (!TextUtils.isEmpty(data.getErrMsg())) {
                            LearningManagerApplyPresenter.this.view.showToast(data.getErrMsg());
                            return;
                        }
                        if (data.getData() == null) {
                            return;
                        }
                        // The submit reply uses the same payload type as requestApply but goes to
                        // showSubmitResult instead of showApply.
                        LearningManagerApplyPresenter.this.view.showSubmitResult((ZYLearningManagerApplyServiceBeen) data.getData());
                    }
                });
    }

    //  获取方向内容
    @Override
    public void requestDirectory() {
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.queryDirectory(new ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>>() {
            @Override
            public void onFailure(String msg) {
                LearningManagerApplyPresenter.this.view.showLoading();
                if (!TextUtils.isEmpty(msg)) {
                    LearningManagerApplyPresenter.this.view.showToast(msg);
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean data) {
                LearningManagerApplyPresenter.this.view.showLoading();
                if (data == null) {
                    return;
                }
                if (TextUtils.equals(data.getErrCode(), "100")) {
                    LearningManagerApplyPresenter.this.view.showError(data.getErrMsg());
                    return;
                }
                if (!TextUtils.isEmpty(data.getErrMsg())) {
                    LearningManagerApplyPresenter.this.view.showToast(data.getErrMsg());
                    return;
                }
                // Note that an empty list is not null, so it still reaches showDirectory.
                if (data.getData() == null) {
                    return;
                }
                // The cast matches the callback's declared type argument, a list of directory
                // entries.
                LearningManagerApplyPresenter.this.view.showDirectory((List<ZYLearningManagerDirectoryInfoBeen>) data.getData());
            }
        });
    }
}
