/*
 * Declares the account-cancellation contract, with three model calls that each report a
 * ZYZhaoHuiPassword through a ResultCallback, and presenter requests that mirror them by name and
 * parameters.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class CancelAccountContract {
    public interface CancelAccountModel {
        void queryCancelCheck(ResultCallback<ZYZhaoHuiPassword> callback);
        void submitCancelAccount(String code, String mobile, ResultCallback<ZYZhaoHuiPassword> callback);
        /**
         * verifyCode takes an int type and a mobile String. requestVerify receives the same two and
         * passes them on.
         */
        void verifyCode(int type, String mobile, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface CancelAccountView {
        /**
         * Beside the result the view receives an int step, and the same ZYZhaoHuiPassword type
         * comes back from all three model calls.
         */
        void showCancelAccountResult(ZYZhaoHuiPassword data, int step);
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void showError(String error);
    }

    public interface CancelAccountPresenter {
        /**
         * Takes the same code and mobile strings as submitCancelAccount, in the same order.
         */
        void requestCancelAccount(String code, String mobile);
        void requestCancelCheck();
        void requestVerify(int type, String mobile);
    }
}
