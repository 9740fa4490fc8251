/*
 * Declares the view, model and presenter interfaces for an Alipay order payment, covering the pay
 * info, the HuaBei stage options and a new pay order for a chosen stage count. Every Model request
 * reports through a ResultCallback. The stage list and the new pay order arrive wrapped in
 * ZYBaseHttpObjectBean, while the matching View methods take the unwrapped List or
 * OrderNewPayBeen; ZYOrderPayAliInfo passes through unchanged.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderNewPayBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.been.ZYOrderPayAliInfo;

import java.util.List;

/**
 * 功能描述：支付宝支付
 */

public class AliPayContract {
    public interface View {

        /* 支付宝支付信息 */
        void showAliPayInfo(ZYOrderPayAliInfo pZYOrderPayAliInfo);

        /* 花呗分期 */
        void showHuaBeiStages(List<ZYOrderAliPayHuaBeiStageBeen> pOrderAliPayHuaBeiStageBeen);

        void showNewPayOrder(OrderNewPayBeen pOrderNewPayBeen);

        void showLoading();
        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);

    }


    public interface Model{

        /**
         * Amounts, pay types and IDs are all passed as Strings, not numbers.
         */
        void requestAliPayInfo(String token, String orderID, String amount, String payType,String buyGoodsType,
                               ResultCallback<ZYOrderPayAliInfo> callback);

        void requestHuaBeiStages(String token, String orderID, String amount,
                                 ResultCallback<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>> callback);

        void requestNewPayOrder(String token,String orderID, String totalPrice, String stages,
                                ResultCallback<ZYBaseHttpObjectBean<OrderNewPayBeen>> callback);
    }

    public interface Presenter{

        /**
         * Unlike the Model request of the same name, takes payType and no token.
         */
        void requestHuaBeiStages(String orderID, String amount, String payType);

        /* 花呗分期 */
        void requestPayOrder(String orderID, String amount, String stages);

        void requestAliPayOrder(String token, String orderID, String amount, String gugeVoucherID);
    }
}
