/*
 * Reads whether the user has agreed to the app terms, and records that agreement, both as signed
 * server calls. Each method signs the caller's groupId and authKey with a TimeStamp and the fixed
 * AppId. It then calls ApiService with a method name, "json", "1" and the signed string. The
 * request runs on an IO thread and reports to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAgreePrivacyBean;
import com.welvivio.kaoyan.been.ZYPrivacyPolicyBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.contract.PrivacyPolicyContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PrivacyAgreementModel implements PrivacyPolicyContract.Model {
    /**
     * Takes the group id and auth key as arguments instead of reading AppPrefs; queries
     * "Common.Users.GetIsAgreeApp" and returns a ZYPrivacyPolicyBean.
     */
    @Override
    public void loadPrivacyPolicy(String groupId, String authKey, ResultCallback<ZYPrivacyPolicyBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserGroupId",groupId);
        params.put("UserAuthKey",authKey);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getPrivacyPolicy("Common.Users.GetIsAgreeApp", "json", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Builds the same signed params as loadPrivacyPolicy but sends them to
     * "Common.Users.AgreementApp" via getPrivacyAgreement, returning a ZYAgreePrivacyBean.
     */
    @Override
    public void loadAgreePrivacy(String groupId, String authKey, ResultCallback<ZYAgreePrivacyBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.put("UserGroupId",groupId);
        params.put("UserAuthKey",authKey);
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.put("AppId", 34);
        //生成签名信息
        String sign = params.sign(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getPrivacyAgreement("Common.Users.AgreementApp", "json", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
