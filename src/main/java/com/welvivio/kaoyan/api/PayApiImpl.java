/*
 * Requests payment data for an order through the Common.AppPay.GetWeiXinPay method. It sends
 * orderId, ticketId under YouHuiQuanId and monery under DaiJinQuan, together with the user's
 * AuthKey, GroupId and AppId, in signed params. The request runs on a new thread, and the
 * ZYOrderPayWxInfo result reaches the callback on the main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYOrderPayWxInfo;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.WxPayContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：PayApiImpl
 */
public class PayApiImpl implements WxPayContract.Model {
    @Override
    public void requestWxPayInfo(String orderId, String monery, String ticketId, ResultCallback<ZYOrderPayWxInfo> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("OrderId", orderId);
        params.putString("YouHuiQuanId", ticketId);
        // monery is a String and is sent as given, so any formatting of the amount is up to the
        // caller.
        params.putString("DaiJinQuan", monery);
        // 2.签名
        String sign = params.sign(params);

        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // The timestamp is passed as a string call argument, not put into params.
        api.getWxPayInfo("Common.AppPay.GetWeiXinPay", "1", System.currentTimeMillis()+"", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
