/*
 * Queries the server for one shipment by its KuaiDiDanHao and KuaiDi values, running the signed
 * request on an IO thread and passing the ZYInvoiceExpressBean result or error to the callback on
 * the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceExpressBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.ExpressInvoiceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：快递
 */
public class ExpressModel implements ExpressInvoiceContract.Model {
    /**
     * Here the version goes to getInvoiceExpress as the int 1, not the string "1". Because a fresh
     * TimeStamp is put in each time, two calls with the same inputs still sign different params.
     */
    @Override
    public void loadExpressInfo(String kuaiDiDanHao, String kuaiDi, ResultCallback<ZYInvoiceExpressBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("KuaiDiDanHao", kuaiDiDanHao);
        params.put("KuaiDi", kuaiDi);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getInvoiceExpress("Android.WangXiaoV2.SelectKuaiDi", "json", 1, sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
