/*
 * Loads coupon data for the order page: the order's vouchers for the stored key, and the details
 * of one discount code. Both requests go through OrderCouponApi. Both callbacks sort the response
 * the same way: error code "100" shows the error view, otherwise a non-empty error message shows a
 * toast, and only a response with neither reaches the data method.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.OrderCouponApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.YouHuiQuanBean;
import com.welvivio.kaoyan.been.ZYOrderDaiJinQuan;
import com.welvivio.kaoyan.contract.CouponContract;

/**
 * @desc 下单页优惠券presenter实现类
 */

public class CouponPresenter implements CouponContract.Presenter {
    private CouponContract.View view;
    /**
     * The key is given at construction and sent with each order-coupon request;
     * loadDiscountCoupons does not use it.
     */
    private String key;
    private CouponContract.Model model;

    public CouponPresenter(String key, CouponContract.View view) {
        this.view = view;
        this.key = key;
        this.model = new OrderCouponApi();
    }

    @Override
    public void loadOrderCoupons() {
        view.hideLoading();
        model.requestOrderCoupons(key, new ResultCallback<ZYOrderDaiJinQuan>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYOrderDaiJinQuan bean) {
                view.showLoading();
                // The order of checks decides the outcome. A bean with code "100" and a message
                // shows the error view; code "200" with message "expired" only toasts; a null code
                // with an empty message reaches showOrderCoupons.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    view.showOrderCoupons(bean);
                }
            }
        });
    }

    @Override
    public void loadDiscountCoupons(String youHuiQuanCode) {
        view.hideLoading();
        model.requestDiscountCoupons(youHuiQuanCode, new ResultCallback<YouHuiQuanBean>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(YouHuiQuanBean bean) {
                view.showLoading();
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg());
                } else if (bean.getErrMsg() != null && !TextUtils.isEmpty(bean.getErrMsg())) {
                    view.showToast(bean.getErrMsg());
                } else {
                    view.showDiscountCoupons(bean);
                }
            }
        });
    }
}
