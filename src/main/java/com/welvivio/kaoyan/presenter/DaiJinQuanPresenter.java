/*
 * Loads voucher data (ZYDaiJinQuan) through DaiJinQuanApiImpl and routes the reply to the view.
 * The view's hideLoading runs before the query, and showLoading runs first in both callbacks;
 * after that, the reply leads to at most one display call.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.DaiJinQuanApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYDaiJinQuan;
import com.welvivio.kaoyan.contract.DaiJinQuanContract;

/**
 * @描述 代金券：presenter实现
 */

public class DaiJinQuanPresenter implements DaiJinQuanContract.DaiJinQuanPresenter {

    private DaiJinQuanContract.DaiJinQuanView view;
    private DaiJinQuanContract.DaiJinQuanModel model;

    public DaiJinQuanPresenter(DaiJinQuanContract.DaiJinQuanView view) {
        this.view = view;
        this.model = new DaiJinQuanApiImpl();
    }

    @Override
    public void requestDaiJinQuan() {
        view.hideLoading();
        model.queryDaiJinQuan(new ResultCallback<ZYDaiJinQuan>() {
            @Override
            public void onSuccess(ZYDaiJinQuan bean) {
                view.showLoading();
                // The checks run in a set order. errCode "100" goes to showError even when errMsg
                // is also set. Otherwise any non-empty errMsg is toasted. Only a reply with no
                // error and a non-null detail list is shown, and a reply that matches none of
                // these gets no view call after showLoading.
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else if (bean.getDetailList() != null) {
                    view.showDaiJinQuan(bean);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

}
