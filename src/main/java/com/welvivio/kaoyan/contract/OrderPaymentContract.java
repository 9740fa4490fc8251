/*
 * Declares the order-payment contract. Agreements come back as OrderAgreementBean from two model
 * queries, one keyed by ids and one by order number and name, and coupons come back as
 * ZYZhiFuBaoYouHui.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderAgreementBean;
import com.welvivio.kaoyan.been.ZYZhiFuBaoYouHui;

public class OrderPaymentContract {
    public interface OrderPaymentModel {
        void queryAgreement(String ids, ResultCallback<OrderAgreementBean> callback);
        void queryCoupons(int type, String ids, ResultCallback<ZYZhiFuBaoYouHui> callback);
        void queryOrderAgreement(String orderNo, String name, ResultCallback<OrderAgreementBean> callback);
    }

    public interface OrderPaymentView {
        void showAgreement(OrderAgreementBean data);
        void showCoupons(ZYZhiFuBaoYouHui data);
        /**
         * showCoupons and showSelectedCoupon share the ZYZhiFuBaoYouHui type that queryCoupons
         * returns.
         */
        void showSelectedCoupon(ZYZhiFuBaoYouHui data);
        void showToast(String message);
        void showLoading();

        void hideLoading();

        void showError(String error);


    }

    public interface OrderPaymentPresenter {
        void requestAgreement(String ids);
        /**
         * Here orderNo is an int, whereas requestOrder and queryOrderAgreement take orderNo as a
         * String.
         */
        void selectCoupon(int orderNo, boolean isSelected);
        void requestOrder(String orderNo, String name);
    }
}
