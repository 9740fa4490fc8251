/*
 * Fetches class and question-bank data through ChooseTiKuApiImpl and forwards each outcome to a
 * TiKuChooseView. Every request method calls hideLoading before the request, and each callback
 * calls showLoading as its first step. A success is then sorted into one of three outcomes. Error
 * code "100" goes to showError, a non-empty error message goes to showToast, and non-null result
 * data goes to showCommonClass or showTiKu. A response that matches none of these makes no further
 * view call.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ChooseTiKuApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.contract.TiKuChooseContract;

/**
 * @description: 选择试卷
 **/
public class SubjectPresenter implements TiKuChooseContract.TiKuChoosePresenter {
    /**
     * Target of every callback in this class; set once in the constructor.
     */
    private TiKuChooseContract.TiKuChooseView view;
    private TiKuChooseContract.TiKuChooseModel model;

    public SubjectPresenter(TiKuChooseContract.TiKuChooseView view) {
        this.view = view;
        // The model is created here rather than passed in, so every instance of this presenter
        // talks to ChooseTiKuApiImpl.
        this.model = new ChooseTiKuApiImpl();
    }

    @Override
    public void requestTiKu(int id) {
        view.hideLoading();
        model.queryCommonClass(id, new ResultCallback<ZYCommonClassBean>() {
            @Override
            public void onFailure(String message) {
                // A failure reports only the message; no show method for data is reached.
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYCommonClassBean zyCommonClassBean) {
                view.showLoading();
                // The code check comes before the message check, so code "100" with message "x"
                // gives showError("x") rather than a toast. With code "0", message "x" and data
                // present, it gives a toast, and the data is not shown.
                if (zyCommonClassBean.getErrCode() != null && zyCommonClassBean.getErrCode().equals("100")) {
                    view.showError(zyCommonClassBean.getErrMsg());
                } else if (zyCommonClassBean.getErrMsg() != null && !TextUtils.isEmpty(zyCommonClassBean.getErrMsg())) {
                    view.showToast(zyCommonClassBean.getErrMsg());
                } else if (zyCommonClassBean.getResultData() != null) {
                    // Reached only when the message is null or empty; null result data ends the
                    // callback with nothing shown.
                    view.showCommonClass(zyCommonClassBean);
                }
            }
        });
    }

    @Override
    public void requestTiKuList(int id) {
        view.hideLoading();
        // The queryTiKuList result goes through the same three-way check and lands in showTiKu.
        model.queryTiKuList(id, new ResultCallback<ZYChooseTiKu>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYChooseTiKu zyChooseTiKu) {
                view.showLoading();
                if (zyChooseTiKu.getErrCode() != null && zyChooseTiKu.getErrCode().equals("100")) {
                    view.showError(zyChooseTiKu.getErrMsg());
                } else if (zyChooseTiKu.getErrMsg() != null && !TextUtils.isEmpty(zyChooseTiKu.getErrMsg())) {
                    view.showToast(zyChooseTiKu.getErrMsg());
                } else if (zyChooseTiKu.getResultData() != null) {
                    view.showTiKu(zyChooseTiKu);
                }
            }
        });
    }

    @Override
    public void requestTiKuDetail(int id) {
        view.hideLoading();
        // Calls queryTiKu and ends in showTiKu, the same view method requestTiKuList uses, so the
        // view cannot tell these results apart by callback.
        model.queryTiKu(id, new ResultCallback<ZYChooseTiKu>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYChooseTiKu zyChooseTiKu) {
                view.showLoading();
                if (zyChooseTiKu.getErrCode() != null && zyChooseTiKu.getErrCode().equals("100")) {
                    view.showError(zyChooseTiKu.getErrMsg());
                } else if (zyChooseTiKu.getErrMsg() != null && !TextUtils.isEmpty(zyChooseTiKu.getErrMsg())) {
                    view.showToast(zyChooseTiKu.getErrMsg());
                } else if (zyChooseTiKu.getResultData() != null) {
                    view.showTiKu(zyChooseTiKu);
                }
            }
        });
    }

    @Override
    public void requestCommonClass(int id) {
        view.hideLoading();
        // Calls queryTiKuDetail and hands a ZYChooseTiKu to showTiKu; showCommonClass is reached
        // only through requestTiKu.
        model.queryTiKuDetail(id, new ResultCallback<ZYChooseTiKu>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYChooseTiKu zyChooseTiKu) {
                view.showLoading();
                if (zyChooseTiKu.getErrCode() != null && zyChooseTiKu.getErrCode().equals("100")) {
                    view.showError(zyChooseTiKu.getErrMsg());
                } else if (zyChooseTiKu.getErrMsg() != null && !TextUtils.isEmpty(zyChooseTiKu.getErrMsg())) {
                    view.showToast(zyChooseTiKu.getErrMsg());
                } else if (zyChooseTiKu.getResultData() != null) {
                    view.showTiKu(zyChooseTiKu);
                }
            }
        });
    }
}
