/*
 * Submits an invoice application and fetches the user's invoice list. Both methods put the user's
 * auth key, table id and group id from AppPrefs and AppId 34 into a RequestParams and serialise it
 * to req. They then call ApiService with a method name, format "json", version 1 and the current
 * time in milliseconds, all passed as separate arguments rather than inside req. Each request runs
 * on a new thread, and its bean reaches the callback through ErrorSubscriber on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYKaifapiaoBean;
import com.welvivio.kaoyan.been.ZYKaifapiaoListBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.InvoiceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class InvoiceApi implements InvoiceContract.InvoiceModel {

    @Override
    public void requestInvoiceApply(int taiTouTypeId, String dingDanHao, String jinE, int faPiaoLeiXing, String faPiaoTaiTou, String faPiaoShuiHao, String emailPutong, ResultCallback<ZYKaifapiaoBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The invoice fields are copied into req unchanged: the amount stays the caller's string,
        // and the title type and invoice type stay ints. All of them must be put before
        // toReqString, because req is a fixed String once built.
        params.putInt("TaiTouTypeId", taiTouTypeId);
        params.putString("DingDanHao", dingDanHao);
        params.putString("JinE", jinE);
        params.putInt("FaPiaoLeiXing", faPiaoLeiXing);
        params.putString("FaPiaoTaiTou", faPiaoTaiTou);
        params.putString("FaPiaoShuiHao", faPiaoShuiHao);
        params.putString("EmailPutong", emailPutong);
        params.putInt("AppId", 34);
        String req = params.toReqString(params);

        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .getInvoice("Android.WangXiaoV2.GetInsertFaPiao", "json", 1, System.currentTimeMillis(), req)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYKaifapiaoBean>(callback));
    }

    @Override
    public void requestInvoiceList(ResultCallback<ZYKaifapiaoListBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit()
                .create(ApiService.class)
                .getInvoiceList("Android.WangXiaoV2.GetFaPiaoList", "json", 1, System.currentTimeMillis(), req)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYKaifapiaoListBean>(callback));
    }
}
