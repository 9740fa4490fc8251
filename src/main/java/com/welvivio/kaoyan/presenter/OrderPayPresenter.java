/*
 * Loads a course's order agreement and its coupons, and sends an order-agreement query for a
 * chosen coupon. The user id given at construction is passed to every coupon query. Each method
 * calls hideLoading, then showLoading in both callbacks, and every failure toasts its message.
 * Agreement responses and unselected coupon responses are sorted the same way: code "100" goes to
 * showError, a non-empty message goes to showToast, and otherwise the data goes to the view.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.OrderRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderAgreementBean;
import com.welvivio.kaoyan.been.ZYZhiFuBaoYouHui;
import com.welvivio.kaoyan.contract.OrderPaymentContract;

/**
 * 订单协议与优惠券的Presenter
 */
public class OrderPayPresenter implements OrderPaymentContract.OrderPaymentPresenter {
    private OrderPaymentContract.OrderPaymentView view;
    private OrderPaymentContract.OrderPaymentModel model;
    /**
     * Read only by selectCoupon and fixed for this presenter's lifetime.
     */
    private String userId;

    /**
     * 构造
     *
     * @param userId 用户id
     * @param view   OrderPaymentView
     */
    public OrderPayPresenter(String userId, OrderPaymentContract.OrderPaymentView view) {
        this.view = view;
        this.userId = userId;
        this.model = new OrderRemoteDataSource();

    }

    @Override
    public void requestAgreement(String courseId) {
        view.hideLoading();
        model.queryAgreement(courseId, new ResultCallback<OrderAgreementBean>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }

            @Override
            public void onSuccess(OrderAgreementBean response) {
                view.showLoading();
                // The response must be non-null, or these getter calls throw.
                if (response.getErrCode() != null && response.getErrCode().equals("100")) {
                    view.showError(response.getErrMsg());
                } else if (response.getErrMsg() != null && !TextUtils.isEmpty(response.getErrMsg())) {
                    view.showToast(response.getErrMsg());
                } else {
                    view.showAgreement(response);
                }
            }


        });

    }

    @Override
    public void selectCoupon(int courseId, boolean isSelect) {
        view.hideLoading();
        model.queryCoupons(courseId, userId, new ResultCallback<ZYZhiFuBaoYouHui>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYZhiFuBaoYouHui response) {
                view.showLoading();
                // isSelect is captured by the callback; it needs no final keyword because it is
                // never reassigned. When true, the response goes to showCoupons with no code or
                // message check, even for code "100". When false, it is sorted and ends in
                // showSelectedCoupon.
                if (isSelect) {
                    view.showCoupons(response);
                } else {
                    if (response.geterrCode() != null && response.geterrCode().equals("100")) {
                        view.showError(response.geterrMsg());
                    } else if (response.geterrMsg() != null && !TextUtils.isEmpty(response.geterrMsg())) {
                        view.showToast(response.geterrMsg());
                    } else {
                        view.showSelectedCoupon(response);
                    }
                }
            }
        });
    }

    @Override
    public void requestOrder(String courseId, String chooseCouponId) {
        view.hideLoading();
        // Both callbacks restore the loading state. On failure the error message is shown as a
        // toast; the response does not reach the view.
        model.queryOrderAgreement(courseId,chooseCouponId, new ResultCallback<OrderAgreementBean>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(OrderAgreementBean response) {
                view.showLoading();

            }
        });
    }
}
