/*
 * Drives the account-cancellation view through three asynchronous model calls: a precheck, a
 * verification-code request and the final cancel submission. Each call brackets its request with
 * hideLoading before and showLoading in its callbacks. Each then hands the ZYZhaoHuiPassword
 * response to showCancelAccountResult with a tag that identifies which step answered. The
 * presenter does not track or enforce any order between the steps.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.CancelAccountRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;
import com.welvivio.kaoyan.contract.CancelAccountContract;

/**
 *  注销账号界面的Presenter
 */
public class CancelAccountPresenter implements CancelAccountContract.CancelAccountPresenter {
    private CancelAccountContract.CancelAccountView view;
    private CancelAccountContract.CancelAccountModel model;

    /**
     * 构造
     *
     * @param view CancelAccountContract.CancelAccountView
     */
    public CancelAccountPresenter(CancelAccountContract.CancelAccountView view) {
        this.view = view;
        this.model = new CancelAccountRemoteDataSource();
    }

    @Override
    public void requestCancelCheck() {
        // Only this method checks for a null view up front. The view is set only in the
        // constructor, so if it is non-null here it is still non-null when the callbacks run.
        if (view == null) {
            return;
        }
        view.hideLoading();
        model.queryCancelCheck(new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                // Null or empty failure messages are dropped rather than shown as an empty toast.
                if (!TextUtils.isEmpty(errorMessage)) {
                    view.showToast(errorMessage);
                }
            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword response) {
                view.showLoading();
                // A null response still reaches showCancelAccountResult, so the view must accept null.
                // The second argument is fixed per method: 0 here, 1 in requestVerify and 2 in
                // requestCancelAccount.
                if (response == null) {
                    view.showCancelAccountResult(null,0);
                    return;
                }

                // Only code "100" is treated as an error. A response carrying some other message
                // still goes to showCancelAccountResult.
                if (TextUtils.equals(response.geterrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }

                view.showCancelAccountResult(response,0);
            }
        });
    }

    @Override
    public void requestVerify(final int type, String phone) {
        view.hideLoading();
        // Unlike the other two steps, a success here has no null or "100" check. Every response,
        // including a null one or one carrying an error code, goes to showCancelAccountResult. A
        // failure toasts even an empty message.
        model.verifyCode(type, phone, new ResultCallback<ZYZhaoHuiPassword>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYZhaoHuiPassword response) {
                view.showLoading();
                view.showCancelAccountResult(response,1);
            }
        });
    }


    @Override
    public void requestCancelAccount(String code, String mobile) {
        view.hideLoading();
        model.submitCancelAccount(code, mobile, new ResultCallback<ZYZhaoHuiPassword>() {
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
                    view.showCancelAccountResult(null,2);
                    return;
                }

                // As in requestCancelCheck, a null code counts as not "100", and the response is
                // delivered with tag 2.
                if (TextUtils.equals(response.geterrCode(), "100")) {
                    view.showError(response.getErrMsg());
                    return;
                }
                view.showCancelAccountResult(response,2);
            }

        });
    }


}
