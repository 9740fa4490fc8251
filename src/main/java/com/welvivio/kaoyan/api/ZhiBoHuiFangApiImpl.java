/*
 * Fetches ZYHuiFang records for a subject. The user's AppPrefs keys, SubjectId from shopId and
 * AppId are signed. getReplay is then called with the method name, the format string json, the
 * value 1, the current time in milliseconds and the sign. The request subscribes on Schedulers.io,
 * and the result is delivered to the callback on the main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYHuiFang;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.VisitRecordContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：ZhiBoHuiFangApiImpl<br>
 */
public class ZhiBoHuiFangApiImpl implements VisitRecordContract.Model {
    @Override
    public void requestVisitRecords(int shopId, ResultCallback<ZYHuiFang> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // shopId is sent as SubjectId, as in ChooseClassApiImpl.
        params.putInt("SubjectId", shopId);
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);


        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getReplay("Android.WangXiaoV2.GetZhiBoHuiFang","json", 1, System.currentTimeMillis(), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
