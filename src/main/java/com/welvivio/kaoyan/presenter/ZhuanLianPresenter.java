/*
 * Loads exam-type practice data from ExamTypeListRequest and shows it. requestZhuanLian calls
 * hideLoading, and both callbacks call showLoading; a failure toasts its message. A success sends
 * code "100" to showError, toasts a non-empty message, passes a response with non-null result data
 * to showZhuanLian, and otherwise makes no further view call.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ExamTypeListRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhuanLian;
import com.welvivio.kaoyan.contract.ZhuanLianContract;

/**
 * 专练界面的Presenter
 */
public class ZhuanLianPresenter implements ZhuanLianContract.ZhuanLianPresenter {
    private ZhuanLianContract.ZhuanLianView view;
    private ZhuanLianContract.ZhuanLianModel model;

    /**
     * 构造
     *
     * @param view ZhuanLianContract.ZhuanLianView
     */
    public ZhuanLianPresenter(ZhuanLianContract.ZhuanLianView view) {
        this.view = view;
        this.model = new ExamTypeListRequest();
    }

    @Override
    public void requestZhuanLian() {
        view.hideLoading();
        model.queryZhuanLian(new ResultCallback<ZYZhuanLian>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYZhuanLian response) {
                view.showLoading();
                // The isEmpty check comes first, so a null code never reaches equals. The response
                // itself must be non-null.
                if (!TextUtils.isEmpty(response.getErrCode()) && response.getErrCode().equals("100")) {
                    view.showError(response.getErrMsg());
                } else if (response.getErrMsg() != null && !TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                } else if (response.getResultData() != null) {
                    view.showZhuanLian(response);
                }
            }
        });
    }
}
