/*
 * Submits a new nickname for the current user. The name, the AppPrefs session keys, a TimeStamp
 * and the fixed AppId are signed into one string and sent to "Common.Users.UpdateNickName" through
 * getCommonData. The request runs on an IO thread, and the ZYCommonBean result or error reaches
 * the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.CommonContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：修改昵称
 */
public class NickNameModel implements CommonContract.Model {
    /**
     * nickName is put into the params as given, with no check for empty or null before signing.
     */
    @Override
    public void loadCommonData(String nickName, ResultCallback<ZYCommonBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("NickName", nickName);
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);

        RetrofitClient.createRetrofit().create(ApiService.class).getCommonData("Common.Users.UpdateNickName", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
