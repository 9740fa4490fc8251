package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.AskLabelRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestionLabel;
import com.welvivio.kaoyan.contract.AskQuestionLabelContract;

/**
 * Presenter class that handles the business logic for the Ask Question label feature.
 * Implements the AskQuestionLabelContract.AskQuestionLabelPresenter interface.
 */
public class AskQuestionLabelPresenter implements AskQuestionLabelContract.AskQuestionLabelPresenter {

    /**
     * This presenter makes no loading calls. Request failures and non-empty errMsg values are both
     * reported through showAlert.
     */
    private AskQuestionLabelContract.AskQuestionLabelView view;   // Reference to the View interface
    private AskQuestionLabelContract.AskQuestionLabelModel model; // Reference to the Model interface

    /**
     * Constructor for the AskQuestionLabelPresenter.
     *
     * @param view the view that will be updated with the data.
     */
    public AskQuestionLabelPresenter(AskQuestionLabelContract.AskQuestionLabelView view) {
        this.view = view; // Initialize the view
        this.model = new AskLabelRemoteDataSource(); // Initialize the model
    }

    /**
     * Requests the list of labels for the Ask Question feature.
     *
     * This method calls the model to load the labels and updates the view based on the result.
     */
    @Override
    public void requestLabels() {
        // Call the model to load labels
        model.queryLabels(new ResultCallback<ZYAskQuestionLabel>() {
            /**
             * Called when the request fails.
             *
             * @param error the error message to be displayed.
             */
            @Override
            public void onFailure(String error) {
                // Show an alert with the error message
                view.showAlert(error);
            }

            /**
             * Called when the request succeeds.
             *
             * @param result the result containing the labels.
             */
            @Override
            public void onSuccess(ZYAskQuestionLabel result) {
                // Check the error code and show appropriate messages
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    // Code "100" goes to showError; any other code with a non-empty errMsg goes to
                    // showAlert.
                    view.showError(result.getErrMsg()); // Show error from the result
                } else if (result.getErrMsg() == null || TextUtils.isEmpty(result.getErrMsg())) {
                    // If no error message, show labels if available
                    if (result.getTiWenTypeList() != null) {
                        // Labels are shown only when getTiWenTypeList is non-null. A response with
                        // no error and no list leaves the view unchanged.
                        view.showLabels(result);
                    }
                } else {
                    // Show alert with the error message
                    view.showAlert(result.getErrMsg());
                }
            }
        });
    }
}
