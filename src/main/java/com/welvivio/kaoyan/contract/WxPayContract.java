/*
 * Declares the view, model and presenter interfaces for WeChat Pay on an order, fetching
 * ZYOrderPayWxInfo by token, sign and order number.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYOrderPayWxInfo;

/**
 * 功能描述：微信支付
 */

public class WxPayContract {
    public interface View{
        void showWxPayInfo(ZYOrderPayWxInfo pZYOrderPayWxInfo);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showToast(String msg);
    }

    public interface Model{

        void requestWxPayInfo(String token, String sign, String orderSn,
                              ResultCallback<ZYOrderPayWxInfo> callback);
    }

    public interface Presenter{

        /**
         * Takes orderID and payType, while requestWxPayInfo takes token, sign and orderSn.
         */
        void submitWxPay(String orderID, String payType);
    }
}
