/*
 * Presenter that submits feedback text through a UserAdviceApiImpl model and reports the outcome
 * on the view. It calls hideLoading before the request and showLoading at the end of both
 * callbacks.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.UserAdviceApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYUserAdviceBean;
import com.welvivio.kaoyan.contract.UserAdviceContract;

public class UserAdvicePresenter implements UserAdviceContract.Presenter {
    private UserAdviceContract.View view;
    private UserAdviceContract.Model model;

    public UserAdvicePresenter(UserAdviceContract.View view) {
        this.view = view;
        this.model = new UserAdviceApiImpl();
    }

    @Override
    public void submitAdvice(String content) {
        view.hideLoading();
        model.submitAdvice(content, new ResultCallback<ZYUserAdviceBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYUserAdviceBean zyUserAdviceBean) {
                // A null bean skips everything except showLoading. Code "100" shows only the
                // error, and "100".equals treats a null code as not "100". Any other code shows a
                // toast when the message is non-empty and then still passes the bean to
                // showAdviceResult, so a reply with a message produces both calls.
                if (zyUserAdviceBean != null) {
                    String success = zyUserAdviceBean.getErrCode();
                    String message = zyUserAdviceBean.getErrMsg();
                    if ("100".equals(success)) {
                        view.showError(message);
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            view.showToast(message);
                        }
                        view.showAdviceResult(zyUserAdviceBean);
                    }
                }
                view.showLoading();
            }
        });
    }
}
