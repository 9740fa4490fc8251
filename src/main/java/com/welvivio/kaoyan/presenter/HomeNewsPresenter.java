package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.HomeRepositoryImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAppNews;
import com.welvivio.kaoyan.been.ZYShouYeZhiBo;
import com.welvivio.kaoyan.contract.HomeNewsContract;

/**
 * Presenter class that handles the logic for news and live streams on the home screen.
 * Implements HomeNewsContract.Presenter interface.
 */
public class HomeNewsPresenter implements HomeNewsContract.Presenter {

    private HomeNewsContract.Model model; // Model instance to interact with data source
    private HomeNewsContract.View view;   // View instance to update the UI

    /**
     * Constructor for HomeNewsPresenter.
     * Initializes the view and model.
     *
     * @param view The view that will be updated with data from the model.
     */
    public HomeNewsPresenter(HomeNewsContract.View view) {
        this.view = view; // Initialize the view
        this.model = new HomeRepositoryImpl(); // Initialize the model
    }

    /**
     * Requests the list of application news from the model.
     * Updates the view with the fetched data or error messages.
     */
    @Override
    public void requestLiveList() {
        view.hideLoading(); // Hide loading indicator before the request
        // This method loads app news and shows it with showAppNews.
        model.loadAppNews(new ResultCallback<ZYAppNews>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                view.showToast(error); // Display error message
            }

            @Override
            public void onSuccess(ZYAppNews result) {
                // A non-empty geterrMsg takes priority. With no error and a null AppBanner,
                // nothing but showLoading runs.
                view.showLoading(); // Show loading indicator

                // Check for error message in the result
                if (result.geterrMsg() != null && !TextUtils.isEmpty(result.geterrMsg())) {
                    view.showToast(result.geterrMsg()); // Show error message
                } else if (result.getAppBanner() != null) {
                    view.showAppNews(result); // Show application news
                }
            }
        });
    }

    /**
     * Requests the list of live streams from the model.
     * Updates the view with the fetched data or error messages.
     */
    @Override
    public void requestAppNews() {
        // This method loads the live list. It makes no loading calls and passes every successful
        // result to showLiveList without checking error fields.
        model.loadLiveList(new ResultCallback<ZYShouYeZhiBo>() {
            @Override
            public void onFailure(String error) {
                view.showToast(error); // Display error message
            }

            @Override
            public void onSuccess(ZYShouYeZhiBo result) {
                view.showLiveList(result); // Show the live stream list
            }
        });
    }
}
