/*
 * Provides two invoice lookups. loadElecInvoiceResult posts one encoded order field as a multipart
 * form through the logging Retrofit client. loadInvoiceHistory sends the stored auth key and group
 * id, an optional order id, the current time and the fixed AppId as one req string under
 * Common.InvoiceSingle.InvoiceHistoryV2. Both run on a new thread and reach their callbacks
 * through ErrorSubscriber, with results observed on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceElecHistoryBean;
import com.welvivio.kaoyan.been.ZYInvoiceElecResultBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.InvoiceHistoryContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.MultipartBuilder;
import com.welvivio.kaoyan.net.ParamEncoder;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import okhttp3.RequestBody;

public class InvoiceQueryApiImpl implements InvoiceHistoryContract.Model {
    /**
     * Builds the same request as InvoiceApiImpl.queryElecInvoiceResult and calls the same
     * queryElectricInvoice endpoint, so the two stay in step only if both are edited together.
     */
    @Override
    public void loadElecInvoiceResult(String order, ResultCallback<ZYInvoiceElecResultBean> callback) {

        Map<String, RequestBody> request = MultipartBuilder.newBuilder()
                .add("order", ParamEncoder.encode(order))
                .build();

        RetrofitClient.createLoggingRetrofit().create(ApiService.class)
                .queryElectricInvoice(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void loadInvoiceHistory(String orderId, ResultCallback<ZYInvoiceElecHistoryBean> callback) {



        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        // A null or empty orderId leaves OrderId out of req entirely rather than sending an empty
        // value; for example, orderId "" produces a request with only the identity, TimeStamp and
        // AppId fields.
        if (!TextUtils.isEmpty(orderId)) {
            requestParams.putString("OrderId", orderId);
        }
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);

        String req = requestParams.buildRequest(requestParams);
        String method = "Common.InvoiceSingle.InvoiceHistoryV2";
        String dataType = "json";
        int v = 1;

        RetrofitClient.createRetrofit().create(ApiService.class)
                .getElecInvoiceHistory(method, dataType, v, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
