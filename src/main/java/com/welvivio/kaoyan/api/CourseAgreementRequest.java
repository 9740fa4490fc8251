/*
 * Handles the class agreement screen with two independent requests. submitAgreement signs the
 * selection flag, agreement list, recipient and category and asks the server to send the
 * agreements. queryAgreement signs the credentials and a category and fetches the user's agreement
 * list. Both run on the IO scheduler and report through the callback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseAgreementInfo;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CourseAgreementContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 班级协议
 * 描述：班级协议
 */
public class CourseAgreementRequest implements CourseAgreementContract.CourseAgreementModel {

    @Override
    public void submitAgreement(int type, String agreementInfo, String recipient, String protocolCategory, ResultCallback<CourseAgreementSendInfo> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        params.putInt("IsAll", type);
        params.putString("XieYiList", agreementInfo);
        params.putString("ProtocolCategory", protocolCategory);
        params.putString("Recipient", recipient);
        // All fields must be put above this line, because only the signed string is passed to the
        // service.
        String sign = params.sign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getCourseAgreementSendDetail("Common.Users.SendXieYiEmail_New", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }

    @Override
    public void queryAgreement(String protocolCategory, ResultCallback<CourseAgreementInfo> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("ProtocolCategory", protocolCategory);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The signature is taken after the last put, so it covers every field of this query.
        String sign = params.sign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getCourseAgreement("Common.Users.GetUserXieYiList_New", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
