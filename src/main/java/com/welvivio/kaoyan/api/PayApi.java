/*
 * Three payment requests for an existing order fill a RequestParams map with the AppPrefs AuthKey
 * and GroupId, AppId 34 and order-specific values, then encode it. Each sends the result through
 * ApiService with the current time as a separate argument, not inside the signed map. Two of them
 * apply one voucher rule before encoding: the voucher amount is sent only when the coupon id is
 * "0". requestHuaBeiStages asks for the instalment options, requestAliPayInfo for the Alipay key
 * string, and requestNewPayOrder for the app payment data. Each result reaches its callback on the
 * main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderNewPayBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.been.ZYOrderPayAliInfo;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.AliPayContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

public class PayApi implements AliPayContract.Model {
    /**
     * 请求订单可选择的花呗分期
     *
     * @param orderId      订单id
     * @param dgc          代金券，仅在未使用优惠券（couponStatus 为 "0"）时提交
     * @param couponStatus 优惠券id
     * @param callback     回调
     */
    @Override
    public void requestHuaBeiStages(String orderId, String dgc, String couponStatus, final ResultCallback<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("OrderId", orderId);
        params.putString("YouHuiQuanId", couponStatus);
        // couponStatus must not be null, because equals is called on it. With couponStatus "0" and
        // dgc "15", DaiJinQuan is "15"; with couponStatus "7", DaiJinQuan is "0" whatever dgc
        // holds.
        if (couponStatus.equals("0")){
            params.putString("DaiJinQuan", dgc);
        }else {
            params.putString("DaiJinQuan", "0");
        }
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getHuabeiStages("Common.AppPay.GetHuaBaiFenQiList", "1", String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void requestAliPayInfo(String orderId, String dgc, String couponStatus, String payType, String payStages, final ResultCallback<ZYOrderPayAliInfo> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("OrderId", orderId);
        // payType is sent as TypeId and payStages as FenQi, both exactly as given.
        params.putString("TypeId", payType);
        params.putString("FenQi", payStages);
        params.putString("YouHuiQuanId", couponStatus);
        // This applies the same rule as requestHuaBeiStages: only couponStatus "0" lets dgc
        // through, and a null couponStatus throws before any request is made.
        if (couponStatus.equals("0")){
            params.putString("DaiJinQuan", dgc);
        }else {
            params.putString("DaiJinQuan", "0");
        }
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getAliPayInfo("Common.AppPay.GetAliPayKeyString", "1", String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    /**
     * memId is sent as "paymentTradeRecordId" and payStages as "FenQi". Neither UserTableId nor
     * TimeStamp is put into the signed map here.
     */
    @Override
    public void requestNewPayOrder(String oId, String memId, String aggregatePay, String payStages, final ResultCallback<ZYBaseHttpObjectBean<OrderNewPayBeen>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("OrderId", oId);
        params.putString("paymentTradeRecordId", memId);
        params.putString("aggregatePay", aggregatePay);
        params.putString("FenQi", payStages);
        // oId and aggregatePay go out unchanged as OrderId and aggregatePay. Unlike the other two
        // calls, no coupon or voucher key is added.
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getNewOrderPay("Order.OrderInfo.GetAppPay", "1", String.valueOf(System.currentTimeMillis()), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
