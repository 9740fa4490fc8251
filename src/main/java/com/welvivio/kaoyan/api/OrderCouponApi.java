/*
 * Two coupon lookups for the current user follow one pattern. The AppPrefs AuthKey, TableId and
 * GroupId, one caller value, the current time and AppId 34 go into a RequestParams map, which is
 * encoded and sent with version "1" through ApiService on a new thread. The result arrives at the
 * callback on the main thread via ErrorSubscriber. requestOrderCoupons sends an order id to
 * Android.Users.GetOrderQuanUseOrRecord and expects ZYOrderDaiJinQuan. requestDiscountCoupons
 * sends a code to Common.Users.GetYouHuiQuanPrice and expects YouHuiQuanBean.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.YouHuiQuanBean;
import com.welvivio.kaoyan.been.ZYOrderDaiJinQuan;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CouponContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class OrderCouponApi implements CouponContract.Model {

    @Override
    public void requestOrderCoupons(String orderId,final ResultCallback<ZYOrderDaiJinQuan> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The order id goes out under the lower-case key oid. This spelling differs from the
        // OrderId key used by the payment requests.
        params.putString("oid", orderId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getOrderCoupon("Android.Users.GetOrderQuanUseOrRecord", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void requestDiscountCoupons(String couponCode,final ResultCallback<YouHuiQuanBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The code is sent as passed under YouHuiQuanCode, with no trimming or empty check before
        // it is signed.
        params.putString("YouHuiQuanCode", couponCode);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getYouHuiQuan("Common.Users.GetYouHuiQuanPrice", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
