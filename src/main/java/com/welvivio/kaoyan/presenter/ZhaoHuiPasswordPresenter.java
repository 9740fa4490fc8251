package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.PasswordRepositoryImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.PasswordRecoveryContract;

/**
 * Presenter class for handling password recovery functionality.
 * <p>
 * This class is responsible for managing the password recovery process, including
 * interacting with the model to perform the password reset operation and updating
 * the view based on the results of the operation. It implements the {@link PasswordRecoveryContract.Presenter} interface.
 */
public class ZhaoHuiPasswordPresenter implements PasswordRecoveryContract.Presenter {

    /**
     * username, mobileNumber and verificationCode are fixed at construction. Every
     * requestPasswordReset call sends the same three values, so new input needs a new presenter.
     */
    private String username; // Stores the username for password recovery
    private PasswordRecoveryContract.Model model; // Model responsible for data operations related to password recovery
    private PasswordRecoveryContract.View view; // View associated with this presenter
    private String mobileNumber; // Stores the user's mobile number
    private String verificationCode; // Stores the verification code for password recovery

    /**
     * Constructor to initialize the presenter with necessary parameters.
     *
     * @param username         the username of the user requesting password recovery.
     * @param mobileNumber     the mobile number associated with the user's account.
     * @param verificationCode the verification code sent to the user for password recovery.
     * @param view             the view associated with this presenter.
     */
    public ZhaoHuiPasswordPresenter(String username, String mobileNumber, String verificationCode, PasswordRecoveryContract.View view) {
        this.view = view; // Store the view instance
        this.username = username; // Store the username
        this.mobileNumber = mobileNumber; // Store the mobile number
        this.verificationCode = verificationCode; // Store the verification code
        this.model = new PasswordRepositoryImpl(); // Initialize the model
    }

    /**
     * Method to perform the password reset operation.
     * <p>
     * This method hides the loading indicator, calls the model's {@code resetPassword} method,
     * and handles the response based on success or failure. Appropriate messages are shown
     * to the user based on the outcome of the operation.
     */
    @Override
    public void requestPasswordReset() {
        // hideLoading runs before the request, and both callbacks call showLoading before
        // reporting anything.
        view.hideLoading(); // Hide loading indicator while processing the request

        // Call the model's method to reset the password
        model.resetPassword(username, mobileNumber, verificationCode, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String error) {
                view.showLoading(); // Show loading indicator
                view.showToast(error); // Display the error message to the user
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword passwordInfo) {
                // A non-empty message is treated as the whole outcome: it is toasted and
                // showPasswordChange is skipped. showPasswordChange runs only when the message is
                // null or empty.
                view.showLoading(); // Show loading indicator
                // Check if a message was returned in the success response
                if (passwordInfo.getMessage() != null && !TextUtils.isEmpty(passwordInfo.getMessage())) {
                    view.showToast(passwordInfo.getMessage()); // Show the returned message to the user
                } else {
                    view.showPasswordChange(passwordInfo); // Trigger the password change view
                }
            }
        });
    }
}
