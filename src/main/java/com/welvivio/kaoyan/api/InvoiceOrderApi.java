/*
 * Three order and invoice requests share one sequence. A RequestParams map receives the AppPrefs
 * AuthKey, TableId and GroupId, one request-specific value, the current time and AppId 34, and is
 * then encoded. The string is sent through ApiService on a new thread, and the result returns to
 * the callback on the main thread via ErrorSubscriber. The invoice price call uses getInvoicePrize
 * with the extra arguments "json" and 1, while both list calls go through getOrders and differ
 * only in the method name.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYInvoicePrise;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.OrderInvoiceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class InvoiceOrderApi implements OrderInvoiceContract.Model {

    @Override
    public void requestInvoicePrice(String orderNumber, final ResultCallback<ZYInvoicePrise> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The order reference travels under the OrderData key and is signed together with the
        // credentials. The ZYInvoicePrise result comes back through the same callback pattern.
        params.putString("OrderData", orderNumber);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getInvoicePrize("Common.InvoiceSingle.KaiPiaoCashNew", "json", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));

    }

    @Override
    public void requestOrderList(int type, final ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // type is sent unchanged as the state filter for Order.OrderInfo.GetOrderList.
        params.putInt("state", type);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getOrders("Order.OrderInfo.GetOrderList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));

    }

    @Override
    public void requestOrderListByStatus(int status, final ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // This builds the same map as requestOrderList, state included, but sends it as
        // Common.InvoiceSingle.GetInvoiceSingleManage. The method name alone separates the two
        // calls, and both results are parsed as a list of OrderBeen.
        params.putInt("state", status);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getOrders("Common.InvoiceSingle.GetInvoiceSingleManage", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
