/*
 * Handles an order refund through three signed requests, each calling getOrderRefund and returning
 * a ZYBaseHttpObjectBean of OrderRefundBeen. The first is keyed by order and sub-order, the second
 * by order and refundId, and the third also submits bank account details for that refundId. Each
 * signs the user's AuthKey and GroupId, the order keys, AppId and a timestamp, then subscribes on
 * a new thread. ErrorSubscriber passes the result to the callback on the main thread. The caller
 * supplies refundId, and nothing is stored between calls.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderRefundBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.OrderRefundContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：OrderRefundApiImpl
 */
public class OrderRefundApiImpl implements OrderRefundContract.Model {

    @Override
    public void requestRefund(String orderId, String subOrderId, ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        // Keys here start in lower case (orderId, subOrderId, tableId), unlike the capitalised
        // keys in other requests, so they cannot be copied between requests unchanged.
        params.putString("orderId",orderId);
        params.putString("subOrderId",subOrderId);
        params.putInt("AppId",34);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getOrderRefund("Order.OrderInfo.GetRefundSingle","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    @Override
    public void requestRefundDetail(String orderId, String refundId, ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        // refundId is sent under tableId, as in requestRefundSubmit.
        params.putString("tableId",refundId);
        params.putString("orderId",orderId);
        params.putInt("AppId",34);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // This uses the same ApiService method as requestRefund; only the SureRefundSingle method
        // name and the tableId key distinguish the two requests.
        api.getOrderRefund("Order.OrderInfo.SureRefundSingle","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    @Override
    public void requestRefundSubmit(String orderId, String accountBank, String accountName, String accountSuburb, String accountBankNumber, String accountNumber, String refundId, ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        params.putString("tableId",refundId);
        params.putString("orderId",orderId);
        // The bank arguments are renamed on the way: accountBank becomes bankBranch and
        // accountName becomes bankName, so the caller's labels differ from the keys sent.
        params.putString("bankBranch",accountBank);
        params.putString("bankName",accountName);
        params.putString("bankProvince",accountSuburb);
        // The order is crossed relative to the signature: accountBankNumber, the fifth argument,
        // goes to cnapsCode, while accountNumber, the sixth, goes to refundAccount.
        params.putString("refundAccount",accountNumber);
        params.putString("cnapsCode",accountBankNumber);
        params.putInt("AppId",34);
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getOrderRefund("Order.OrderInfo.EditRefundSingle","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
