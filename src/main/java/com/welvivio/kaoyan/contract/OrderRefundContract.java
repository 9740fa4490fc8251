/*
 * Declares the view, model and presenter interfaces for refunding an order: a refund by amount, a
 * refund request with reason, explanation and attachments, and a refund's detail. All three Model
 * requests return ZYBaseHttpObjectBean<OrderRefundBeen>, and the single View method, with its int
 * viewParam, receives each of them.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderRefundBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 功能描述：退款
 */

public class OrderRefundContract {
    public interface View extends BaseView{
        void showRefund(ZYBaseHttpObjectBean<OrderRefundBeen> refundBeen, int  viewParam);
    }

    public interface Model{

        void requestRefund(String orderSn, String money,
                           ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>> callback);

        /**
         * Attachments are three separate String parameters, so a fourth cannot be passed without
         * changing the signature.
         */
        void requestRefundSubmit(String orderSn, String money, String reason, String explain,
                                 String attachment1, String attachment2, String attachment3,
                                 ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>> callback);

        void requestRefundDetail(String orderSn, String refundSn,
                                 ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>> callback);

    }

    public interface Presenter{

        void submitRefund(String orderSn, String money);

        void submitRefundRequest(String orderSn, String refundSn, String reason, String explain,
                                 String attachment1, String attachment2, String attachment3);

        void loadRefundDetail(String orderSn, String money);
    }
}
