package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.PasswordRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.CancelAccountContract;

/**
 *  密码重置界面的Presenter
 */
public class PasswordRecoverPresenter implements CancelAccountContract.CancelAccountPresenter {
    private CancelAccountContract.CancelAccountView view;
    private CancelAccountContract.CancelAccountModel model;

    /**
     * 构造
     *
     * @param view CancelAccountContract.CancelAccountView
     */
    public PasswordRecoverPresenter(CancelAccountContract.CancelAccountView view) {
        this.view = view;
        this.model = new PasswordRemoteDataSource();
    }

    @Override
    public void requestReset() {
        // A null view makes this a no-op, and no request is sent.
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.queryRecoveryInfo(new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword response) {
                view.showLoading();
                // A null response still reaches showRecoveryResult, so the view must accept null.
                // The second argument is fixed per method: 0 here, 1 in requestVerify and 2 in
                // requestRecovery.
                if (response == null) {
                    view.showRecoveryResult(null,0);
                    return;
                }

                // Only code "100" is treated as an error. A response carrying some other message
                // still goes to showRecoveryResult.
                if (TextUtils.equals(response.geterrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                view.showRecoveryResult(response,0);
            }
        });
    }

    @Override
    public void requestVerify(final int type, String phone) {
        view.hideLoading();
        model.verifyCode(type, phone, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword response) {
                view.showLoading();
                view.showRecoveryResult(response,1);
            }
        });
    }


    @Override
    public void requestRecovery(String phone, String userId) {
        view.hideLoading();
        model.submitRecovery(phone, userId, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword response) {
                view.showLoading();
                if (response == null) {
                    view.showRecoveryResult(null,2);
                    return;
                }

                // As in requestReset, a null code counts as not "100", and the response is
                // delivered with tag 2.
                if (TextUtils.equals(response.geterrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }
                view.showRecoveryResult(response,2);
            }

        });
    }


}
