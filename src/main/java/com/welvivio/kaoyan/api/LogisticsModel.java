/*
 * Fetches the details of one shipment, fetches the shipment list and confirms a shipment, each as
 * a signed server call whose result goes to a ResultCallback. Every method puts the AppPrefs
 * session keys and the fixed AppId into a RequestParams, adds its own fields, signs it, and hands
 * the string to the matching ApiService method. Unlike the other models, these pass the current
 * time in milliseconds as a separate argument, not as a signed TimeStamp param, together with an
 * int version of 1.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYWuliuConfirmBean;
import com.welvivio.kaoyan.been.ZYWuliuDetailBean;
import com.welvivio.kaoyan.been.ZYWuliuListBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.LogisticsContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：物流
 */
public class LogisticsModel implements LogisticsContract.Model {
    /**
     * Looks up one shipment by KuaiDiDanHao and KuaiDiType under
     * "Android.WangXiaoV2.GetKuaiDiDetai" and returns a ZYWuliuDetailBean.
     */
    @Override
    public void loadLogisticsDetail(String KuaiDiDanHao, String KuaiDiType, ResultCallback<ZYWuliuDetailBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("KuaiDiDanHao", KuaiDiDanHao);
        params.put("KuaiDiType", KuaiDiType);
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        // System.currentTimeMillis() is read here, after signing, so the time argument travels
        // beside the signed string rather than inside it.
        RetrofitClient.createRetrofit().create(ApiService.class).getLogisticsDetail("Android.WangXiaoV2.GetKuaiDiDetai", 1, System.currentTimeMillis(), sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Needs only the session values; the list comes back as a ZYWuliuListBean on the main thread.
     */
    @Override
    public void loadLogisticsList(ResultCallback<ZYWuliuListBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getLogisticsList("Android.WangXiaoV2.GetKuaiDiList", 1, System.currentTimeMillis(), sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Sends tableId as TableId to "Android.WangXiaoV2.KuaiDiUserConfirm" and returns a
     * ZYWuliuConfirmBean.
     */
    @Override
    public void confirmLogistics(int tableId, ResultCallback<ZYWuliuConfirmBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TableId", tableId);
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getLogisticsConfirm("Android.WangXiaoV2.KuaiDiUserConfirm", 1, System.currentTimeMillis(), sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
