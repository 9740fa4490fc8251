package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LiveRepositoryImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.contract.LiveBookingContract;

/**
 * Presenter class that manages the logic related to live broadcasts.
 * This class implements LiveBookingContract.Presenter and interacts with
 * the LiveRepositoryImpl to load live data and book live sessions.
 */
public class LiveBroadcastPresenter implements LiveBookingContract.Presenter {
    private LiveBookingContract.Model model; // Model instance to interact with the data layer.
    /**
     * Success responses are sorted in the same order throughout. errCode "100" goes to showError,
     * then a non-empty errMsg goes to a toast, and only then is the data shown.
     */
    private LiveBookingContract.View view;   // View instance to interact with the UI layer.

    /**
     * Constructor to initialize the presenter with a live broadcast view.
     * It also initializes the model for loading live broadcast data.
     *
     * @param view The view that will display live broadcast data and handle UI updates.
     */
    public LiveBroadcastPresenter(LiveBookingContract.View view) {
        this.view = view; // Assign the view.
        this.model = new LiveRepositoryImpl(); // Initialize the model.
    }

    /**
     * Requests live broadcast data based on the given live ID.
     * It calls the model to load the data and handles success and failure cases.
     *
     * @param liveId The ID of the live broadcast to be loaded.
     */
    @Override
    public void requestLive(String liveId) {
        // No hideLoading call precedes this request or the one in requestLiveDetail; only their
        // callbacks call showLoading.
        model.loadLive(liveId, new ResultCallback<ZYZhiBo>() {
            @Override
            public void onFailure(String error) {
                view.showLoading();  // Shows the loading state in the UI.
                view.showToast(error); // Displays an error message to the user.
            }

            @Override
            public void onSuccess(ZYZhiBo result) {
                view.showLoading();  // Shows the loading state in the UI.

                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg()); // Show live error message.
                } else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                    view.showToast(result.getErrMsg()); // Show general error message.
                } else {
                    view.showLive(result); // Display the loaded live broadcast data.
                }
            }
        });
    }

    /**
     * Requests detailed information about a specific live broadcast.
     * It calls the model to load the data and handles success and failure cases.
     *
     * @param liveId The ID of the live broadcast to be loaded.
     */
    @Override
    public void requestLiveDetail(String liveId) {
        // liveId is passed to loadLiveByCode. The response is handled exactly as in requestLive
        // and also ends in showLive.
        model.loadLiveByCode(liveId, new ResultCallback<ZYZhiBo>() {
            @Override
            public void onFailure(String error) {
                view.showLoading();  // Shows the loading state in the UI.
                view.showToast(error); // Displays an error message to the user.
            }

            @Override
            public void onSuccess(ZYZhiBo result) {
                view.showLoading();  // Shows the loading state in the UI.

                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg()); // Show live error message.
                } else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                    view.showToast(result.getErrMsg()); // Show general error message.
                } else {
                    view.showLive(result); // Display the loaded live broadcast data.
                }
            }
        });
    }

    /**
     * Books a live broadcast session for the user.
     * It calls the model to perform the booking operation and handles success and failure cases.
     *
     * @param liveId The ID of the live broadcast to be booked.
     * @param userId The ID of the user performing the booking.
     */
    @Override
    public void requestBookLive(String liveId, String userId) {
        view.hideLoading(); // Hides the loading state in the UI.
        model.bookLive(liveId, userId, new ResultCallback<YuYueResultBean>() {
            @Override
            public void onFailure(String error) {
                view.showLoading();  // Shows the loading state in the UI.
                view.showToast(error); // Displays an error message to the user.
            }

            @Override
            public void onSuccess(YuYueResultBean result) {
                view.showLoading();  // Shows the loading state in the UI.
                // TextUtils.equals accepts null on either side, so a null errCode simply fails
                // this test.
                if (result.getErrCode() != null && TextUtils.equals(result.getErrCode(), "100")) {
                    view.showError(result.getErrMsg()); // Show booking error message.
                } else if (TextUtils.equals(result.getResult(), "false")) {
                    // A booking is rejected when result is "false", whatever errMsg holds, and
                    // errMsg is toasted as it is. A null result does not equal "false" and falls
                    // through to showBookResult.
                    view.showToast(result.getErrMsg()); // Show general error message.
                } else {
                    view.showBookResult(result); // Display the result of the booking operation.
                }
            }
        });
    }

    /**
     * Requests a list of available live broadcasts with specified pagination parameters.
     * It calls the model to load the data and handles success and failure cases.
     *
     * @param page  The current page number for pagination.
     * @param limit The maximum number of live broadcasts to retrieve per page.
     */
    @Override
    public void requestLiveList(int page, int limit) {
        view.hideLoading(); // Hides the loading state in the UI.
        // page and limit are passed unchanged; no range check happens here.
        model.loadLiveList(page, limit, new ResultCallback<ZYZhiBo>() {
            @Override
            public void onFailure(String error) {
                view.showLoading();  // Shows the loading state in the UI.
                view.showToast(error); // Displays an error message to the user.
            }

            @Override
            public void onSuccess(ZYZhiBo result) {
                // Unlike the other methods, showLoading runs after the result is handled, so the
                // view gets its data or message first.
                if (result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg()); // Show live error message.
                } else if (result.getErrMsg() != null && !TextUtils.isEmpty(result.getErrMsg())) {
                    view.showToast(result.getErrMsg()); // Show general error message.
                } else {
                    view.showLive(result); // Display the loaded live broadcast data.
                }
                view.showLoading(); // Shows the loading state after processing the result.
            }
        });
    }
}
