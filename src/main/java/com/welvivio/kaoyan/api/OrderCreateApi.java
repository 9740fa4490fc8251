/*
 * Creates an order for one course package. The AppPrefs credentials, package id, price and AppId
 * 34 are encoded into a string and sent as Common.KeCheng.InsertOrder_New through
 * ApiService.createOrder. The ZYCreateOrderBean result is returned on the main thread via
 * ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCreateOrderBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CreateOrderContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 创建订单
 */

public class OrderCreateApi implements CreateOrderContract.Model {
    @Override
    public void requestCreateOrder(int courseId, float price, final ResultCallback<ZYCreateOrderBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("PackageId", courseId);
        // price + "" uses Float.toString, so 99.9f becomes "99.9" and 199f becomes "199.0". The
        // same text is sent as both Cash and OriginalCash.
        params.putString("Cash", price + "");
        params.putString("OriginalCash", price + "");
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        // The current time is passed to createOrder as a separate long argument rather than put
        // into the encoded map.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .createOrder("Common.KeCheng.InsertOrder_New", "json", 1, System.currentTimeMillis(), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
