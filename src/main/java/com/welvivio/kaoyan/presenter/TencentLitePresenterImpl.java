/*
 * Relays two calls to a TencentLiteApiImpl: applyTencentLite sends an application with its signing
 * and order fields, and initTencentLite sends a live code with sign, time and random values. Each
 * success passes the wrapped BaseTencentLiteBean reply to the view unchanged. Each failure calls
 * showLoading and then toasts the message.
 */
package com.welvivio.kaoyan.presenter;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.contract.TencentLiteContract;
import com.welvivio.kaoyan.api.TencentLiteApiImpl;

public class TencentLitePresenterImpl implements TencentLiteContract.Presenter{

    private TencentLiteContract.View view;
    private TencentLiteContract.Model model;

    public TencentLitePresenterImpl(TencentLiteContract.View view) {
        this.view = view;
        this.model = new TencentLiteApiImpl();
    }

    @Override
    public void applyTencentLite(final String param, String signE3d, String bizId, String orderNo, String ktId, String tencentLiveUserId) {
        model.applyTencentLite(param,signE3d, bizId, orderNo, ktId, tencentLiveUserId, new ResultCallback<BaseTencentLiteBean<TencentLiteApplyCallBean>>() {
            @Override
            public void onSuccess(BaseTencentLiteBean<TencentLiteApplyCallBean> data) {
                // Only param is echoed back to the view; the other arguments are not kept after
                // the call.
                view.showApplyResult(data,param);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }
        });
    }

    @Override
    public void initTencentLite(String livecode, String sign, String time, String random) {
        // The four strings are forwarded in the order live code, sign, time, random, with no
        // checks here.
        model.initTencentLite(livecode,sign,time,random, new ResultCallback<BaseTencentLiteBean<TencentLiteInitBean>>() {
            @Override
            public void onSuccess(BaseTencentLiteBean<TencentLiteInitBean> data) {
                view.showInitResult(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }
        });
    }
}
