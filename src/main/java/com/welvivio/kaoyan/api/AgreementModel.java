/*
 * Requests agreement data as signed server calls and reports the parsed ZYAgreementBean or error
 * to a ResultCallback. Both methods build a RequestParams, sign it, and call
 * ApiService.getAgreement with a method name, "json", "1" and the signed string. Each call runs on
 * a new thread and delivers its result on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAgreementBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.AgreementContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：用户协议model
 */
public class AgreementModel implements AgreementContract.Model {
    /**
     * Takes its ids from the caller instead of AppPrefs: groupId goes in as UserGroupId and
     * tableId as UserAuthKey. A fixed Version of "2" is added to the signed params.
     */
    @Override
    public void loadAgreement(String groupId, String tableId, ResultCallback<ZYAgreementBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserGroupId",groupId);
        params.put("UserAuthKey",tableId);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        params.put("Version", "2");
        //生成签名信息
        String sign = params.sign(params);
        // Schedulers.newThread() starts a separate thread for each subscription rather than using
        // the IO pool that most of the other models here use.
        RetrofitClient.createRetrofit().create(ApiService.class).getAgreement("Android.WangXiaoV2.GetShouYeDataXieYi", "json", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Takes the session from AppPrefs and adds outerOrderNo as OuterOrderNo, calling
     * "Common.Users.XieYiYanZhengNotify".
     */
    @Override
    public void loadAgreementByType(String outerOrderNo, ResultCallback<ZYAgreementBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        params.put("OuterOrderNo", outerOrderNo);
        //生成签名信息
        String sign = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getAgreement("Common.Users.XieYiYanZhengNotify", "json", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
