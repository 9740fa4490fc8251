/*
 * Requests payment parameters for the current user. The AppPrefs session keys, a TimeStamp and the
 * fixed AppId are signed and sent to "Android.Users.GetWeiXinParam" through getWechatPayParams.
 * The request runs on an IO thread, and the ZYWeiXinPayParms result or error reaches the callback
 * on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYWeiXinPayParms;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.WeiXinPayContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：微信支付
 */
public class WeiXinPayModel implements WeiXinPayContract.Model {
    /**
     * Takes no input besides the callback, so the signed params change only with the session in
     * AppPrefs and the TimeStamp.
     */
    @Override
    public void loadWeiXinPayParams(ResultCallback<ZYWeiXinPayParms> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserTableId", AppPrefs.getTableId());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getWechatPayParams("Android.Users.GetWeiXinParam", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
