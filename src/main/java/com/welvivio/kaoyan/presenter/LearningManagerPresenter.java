package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LearningManagerRepositoryImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.contract.LearningManagerContract;

/**
 * Presenter class for managing learning manager data.
 * This class implements the {@link LearningManagerContract.LearningManagerPresenter} interface.
 */
public class LearningManagerPresenter implements LearningManagerContract.LearningManagerPresenter {

    private LearningManagerContract.LearningManagerModel model; // Model instance for data operations
    /**
     * Every request returns early when view is null, before any model call, so no request is sent
     * without a view.
     */
    private LearningManagerContract.LearningManagerView view;   // View instance for UI updates

    /**
     * Constructor to initialize the presenter with a view.
     *
     * @param view The view that will be updated with data from the model.
     */
    public LearningManagerPresenter(LearningManagerContract.LearningManagerView view) {
        this.view = view; // Initialize the view
        this.model = new LearningManagerRepositoryImpl(); // Initialize the model
    }

    /**
     * Requests application information using the provided application ID.
     *
     * @param applicationId The ID of the application to be fetched.
     */
    @Override
    public void requestApplyInfo(String applicationId) {
        if (null == this.view) {
            return; // Early exit if view is null
        }
        this.view.hideLoading(); // Hide loading indicator
        // The callback is declared with the generic bean, but onSuccess takes the raw
        // ZYBaseHttpObjectBean. getData therefore returns Object and is cast back to the expected
        // class below.
        this.model.queryApplyInfo(applicationId, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                // A null or empty error message ends with showLoading only; no toast is shown.
                if (!TextUtils.isEmpty(error)) {
                    view.showToast(error); // Show error message as toast
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean data) {
                view.showLoading(); // Show loading indicator
                // The checks run in a fixed order, and each one ends the callback: null bean,
                // errCode "100", non-empty errMsg, then null data. Only a response that passes all
                // four reaches showApplyInfo.
                if (null == data) {
                    return; // Early exit if data is null
                }
                // Check for specific error codes
                if (TextUtils.equals(data.getErrCode(), "100")) {
                    // TextUtils.equals accepts a null errCode, so a missing code falls through to
                    // the errMsg test.
                    view.showError(data.getErrMsg()); // Show error message from the result
                    return;
                }
                if (!TextUtils.isEmpty(data.getErrMsg())) {
                    view.showToast(data.getErrMsg()); // Show information message
                    return;
                }
                if (null == data.getData()) {
                    return; // Early exit if the data field is null
                }
                // Show the application details
                view.showApplyInfo((ZYLearningManagerApplyServiceBeen) data.getData());
            }
        });
    }

    /**
     * Requests detailed information for a specific application.
     *
     * @param applicationId The ID of the application.
     * @param extra         An additional parameter passed on to the model.
     */
    @Override
    public void requestApplyDetails(String applicationId, String extra) {
        if (null == this.view) {
            return; // Early exit if view is null
        }
        this.view.hideLoading(); // Hide loading indicator
        // extra is passed to the model unchanged.
        this.model.queryApplyDetails(applicationId, extra, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                if (!TextUtils.isEmpty(error)) {
                    view.showToast(error); // Show error message as toast
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean data) {
                // Same check order as in requestApplyInfo; only a response passing all four checks
                // reaches showApplyDetails.
                view.showLoading(); // Show loading indicator
                if (null == data) {
                    return; // Early exit if data is null
                }
                // Check for specific error codes
                if (TextUtils.equals(data.getErrCode(), "100")) {
                    view.showError(data.getErrMsg()); // Show error message from result
                    return;
                }
                if (!TextUtils.isEmpty(data.getErrMsg())) {
                    view.showToast(data.getErrMsg()); // Show information message
                    return;
                }
                if (null == data.getData()) {
                    return; // Early exit if the data field is null
                }
                // Show the application details
                view.showApplyDetails((ZYLearningManagerDetailsBeen) data.getData());
            }
        });
    }

    /**
     * Submits a new application with the provided details.
     *
     * @param name        The name of the applicant.
     * @param school      The school of the applicant.
     * @param department   The department of the applicant.
     * @param major       The major of the applicant.
     * @param contact      The contact information of the applicant.
     */
    @Override
    public void requestApply(String name, String school, String department, String major, String contact) {
        if (null == this.view) {
            return; // Early exit if view is null
        }
        this.view.hideLoading(); // Hide loading indicator
        // The five applicant values go to submitApply unchanged; none is validated here.
        this.model.submitApply(name, school, department, major, contact, new ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                if (!TextUtils.isEmpty(error)) {
                    view.showToast(error); // Show error message as toast
                }
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean result) {
                view.showLoading(); // Show loading indicator
                // Same check order as in requestApplyInfo. A successful submit reaches
                // showApplyResult with the same bean type that requestApplyInfo uses.
                if (null == result) {
                    return; // Early exit if data is null
                }
                // Check for specific error codes
                if (TextUtils.equals(result.getErrCode(), "100")) {
                    view.showError(result.getErrMsg()); // Show error message from the result
                    return;
                }
                if (!TextUtils.isEmpty(result.getErrMsg())) {
                    view.showToast(result.getErrMsg()); // Show information message
                    return;
                }
                if (null == result.getData()) {
                    return; // Early exit if the data field is null
                }
                // Show the result of the apply operation
                view.showApplyResult((ZYLearningManagerApplyServiceBeen) result.getData());
            }
        });
    }

}
