/*
 * Serves the order payment page with three requests: order details (Common.Users.GetOrderDetails),
 * agreement (Common.Users.AgreeOrderXieYi) and Alipay discount
 * (Android.Users.ApplyOrCancelAlipay). Each builds JSON from the stored identity, the order id and
 * a millisecond timestamp, and sends it with version "1" on a new thread. The parsed result or
 * error reaches the callback on the main thread. The two agreement calls share the
 * getOrderAgreement endpoint and the OrderAgreementBean result; they differ only in method name
 * and the extra Agree and Prompt fields.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderAgreementBean;
import com.welvivio.kaoyan.been.ZYZhiFuBaoYouHui;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.OrderPaymentContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 订单页面数据提供者
 *
 */
public class OrderRemoteDataSource implements OrderPaymentContract.OrderPaymentModel {
    @Override
    public void queryAgreement(String orderId, final ResultCallback<OrderAgreementBean> callback) {
        RequestParams params = new RequestParams();
        // Both agreement requests omit UserTableId, while queryCoupons sends it.
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("OrderId", orderId);
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getOrderAgreement("Common.Users.GetOrderDetails", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<OrderAgreementBean>(callback));
    }

    @Override
    public void queryOrderAgreement(String orderId, String prompt, final ResultCallback<OrderAgreementBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("OrderId", orderId);
        // Agree is always sent as "1", so this method cannot send any other value; prompt is
        // passed through unchanged.
        params.putString("Agree", "1");
        params.putString("Prompt", prompt);
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getOrderAgreement("Common.Users.AgreeOrderXieYi", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<OrderAgreementBean>(callback));
    }

    @Override
    public void queryCoupons(int alipay, String orderId, final ResultCallback<ZYZhiFuBaoYouHui> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The int alipay flag is sent unchanged under Alipay and is not checked here.
        params.putInt("Alipay", alipay);
        params.putString("OrderId", orderId);
        params.putString("TimeStamp", System.currentTimeMillis() + "");
        params.putInt("AppId", 34);
        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getAlipayDiscount("Android.Users.ApplyOrCancelAlipay", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYZhiFuBaoYouHui>(callback));
    }

}
