/*
 * Declares the view, model and presenter interfaces for two coupon lists, each fetched with a
 * token and shown through its own View method.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.YouHuiQuanBean;
import com.welvivio.kaoyan.been.ZYOrderDaiJinQuan;

/**
 * 功能描述：代金券，优惠券
 */

public class CouponContract {
    public interface View {
        /**
         * Results arrive unwrapped, so each Model callback type is the same as this View parameter
         * type.
         */
        void showOrderCoupons(ZYOrderDaiJinQuan pZYOrderDaiJinQuan);
        void showDiscountCoupons(YouHuiQuanBean pYouHuiQuanBean);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);
    }

    public interface Model{

        void requestOrderCoupons(String token ,ResultCallback<ZYOrderDaiJinQuan> callback);

        void requestDiscountCoupons(String token, ResultCallback<YouHuiQuanBean> callback);
    }

    public interface Presenter{

        /**
         * Takes no token, unlike loadDiscountCoupons and requestOrderCoupons.
         */
        void loadOrderCoupons();

        void loadDiscountCoupons(String token);
    }
}
