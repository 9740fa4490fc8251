package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class CancelAccountContract {
    public interface CancelAccountModel {
        void queryRecoveryInfo(ResultCallback<ZYZhaoHuiPassword> callback);
        void submitRecovery(String email, String phone, ResultCallback<ZYZhaoHuiPassword> callback);
        /**
         * verifyCode takes an int id and a token String. requestVerify receives an int code and a
         * new password.
         */
        void verifyCode(int id, String recoveryToken, ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface CancelAccountView {
        /**
         * All three model calls return ZYZhaoHuiPassword, so the bean type alone does not show
         * which call produced it. step is the only other value passed along.
         */
        void showRecoveryResult(ZYZhaoHuiPassword data, int step);
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void showError(String error);
    }

    public interface CancelAccountPresenter {
        void requestRecovery(String epClassesId, String privacyUserId);
        void requestReset();
        void requestVerify(int code, String newPassword);
    }
}
