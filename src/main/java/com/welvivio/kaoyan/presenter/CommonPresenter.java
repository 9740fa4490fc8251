package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.NickNameModel;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.contract.CommonContract;

/**
 * Presenter class for managing common data operations within the application.
 * This class implements the CommonContract.Presenter interface, facilitating interaction
 * between the view and the model to load and display common data.
 * It handles communication with the model to retrieve data and updates the view accordingly.
 */
public class CommonPresenter implements CommonContract.Presenter {

    private CommonContract.Model model;
    /**
     * Requests go through NickNameModel. Responses are read with geterrCode and geterrMsg as the
     * bean names them.
     */
    private CommonContract.View view;

    /**
     * Constructor for CommonPresenter that initializes the view and model.
     *
     * @param view A CommonContract.View instance that will be updated with data from the model.
     */
    public CommonPresenter(CommonContract.View view) {
        this.view = view;
        this.model = new NickNameModel(); // Initializes the model implementation
    }

    /**
     * Requests common data from the model.
     * This method interacts with the model to load the data and handles the response
     * by updating the view based on success or failure.
     *
     * @param dataType the value passed to the model for the request.
     */
    @Override
    public void requestCommonData(String dataType) {
        view.hideLoading(); // Hide loading indicator while the data is being retrieved

        // Call the model to load the data
        model.loadCommonData(dataType, new ResultCallback<ZYCommonBean>() {
            @Override
            public void onFailure(String error) {
                // Failure calls showLoading and shows the error text as a toast.
                view.showLoading(); // Show loading indicator in case of failure
                view.showToast(error);
            }

            @Override
            public void onSuccess(ZYCommonBean result) {
                // Only errCode "100" counts as an error. A non-empty geterrMsg with any other code
                // still reaches showCommonData.
                view.showLoading(); // Show loading indicator in case of success

                // Check for an error code and handle accordingly
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    view.showError(result.geterrMsg()); // Show error message from the result
                } else {
                    view.showCommonData(result); // Pass the retrieved data to the view
                }
            }
        });
    }
}
