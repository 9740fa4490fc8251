/*
 * Wraps four IM requests. One sends four score strings and a remark for the contact named by
 * teacherHxId. The others fetch a list of EaseIMUserBeen, a single EaseIMTeacherBeen for
 * teacherHxId, and an EaseIMCurrentUser. Every request signs UserAuthKey and UserGroupId from
 * AppPrefs (not UserTableId), together with AppId, a millisecond timestamp and any call-specific
 * keys. Each subscribes on a new thread, and ErrorSubscriber hands the
 * ZYBaseHttpObjectBean-wrapped result to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.EaseIMCurrentUser;
import com.welvivio.kaoyan.been.EaseIMTeacherBeen;
import com.welvivio.kaoyan.been.EaseIMUserBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ImChatContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;

/**
 * @类   名：ImApiImpl
 */
public class ImApiImpl implements ImChatContract.Model {
    /**
     * Sends the score strings and remark to IM.IMInfo.XGSPingJiaList; the callback receives a
     * ZYBaseHttpObjectBean with no payload type.
     */
    @Override
    public void requestImLogin(String teacherHxId, String teaching, String teachingAttitude, String homeworkQuality,
                  String serviceQuality, String remark, ResultCallback<ZYBaseHttpObjectBean> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        // teacherHxId is sent as XGSUserGroupId, the same key requestImTeacher uses.
        params.putString("XGSUserGroupId",teacherHxId);
        // The arguments map in order: teaching, teachingAttitude, homeworkQuality and
        // serviceQuality go to the count keys. Because all of them are strings, swapping arguments
        // at the call site would swap the scores without any compile error.
        params.putString("zhengtipingjiacount",teaching);
        params.putString("taiducount",teachingAttitude);
        params.putString("jishicount",homeworkQuality);
        params.putString("nenglicount",serviceQuality);
        params.putString("nenglicount",serviceQuality);
        // remark goes out under contenttxt unchanged.
        params.putString("contenttxt",remark);
        params.putInt("AppId",34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getBaseObject("IM.IMInfo.XGSPingJiaList","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * This method takes no arguments because the user is identified only by the AppPrefs keys; the
     * callback gets a ZYBaseHttpObjectBean holding a List of EaseIMUserBeen.
     */
    @Override
    public void requestImUsers(ResultCallback<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        params.putInt("AppId",34);
        // TimeStamp is put after the other keys but before sign, so it is among the params that
        // are signed.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getImUsers("IM.IMInfo.XGSInfoList","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    @Override
    public void requestImTeacher(String teacherHxId, ResultCallback<ZYBaseHttpObjectBean<EaseIMTeacherBeen>> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        // The single lookup differs from requestImUsers only by this key and the method name
        // OneXGSInfoList.
        params.putString("XGSUserGroupId",teacherHxId);
        params.putInt("AppId",34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getImTeacher("IM.IMInfo.OneXGSInfoList","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * Fetches the current user's state. It sends the same four keys as requestImUsers; only the
     * method-name string differs.
     */
    @Override
    public void requestImCurrentUser(ResultCallback<ZYBaseHttpObjectBean<EaseIMCurrentUser>> resultCallback) {
          // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey",AppPrefs.getAuthKey());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        params.putInt("AppId",34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // 2.签名
        String sign = params.sign(params);
        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // A fresh ApiService proxy is created per call here, as in every method, and the class has
        // no fields, so nothing is held between calls.
        api.getImCurrentUser("IM.IMInfo.XGSXueYuanZhuangTai","1",sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
