/*
 * Loads live-class data and books the user into a live class. Each method builds RequestParams
 * from the AppPrefs identity and its arguments, signs them into one token, and calls
 * getLiveBroadcast or getAppointmentResult with a method name, the integer version 1, the current
 * time in milliseconds and the token. Subscription runs on the io scheduler, and the result is
 * delivered on the Android main thread through an ErrorSubscriber around the callback. The signed
 * keys differ per method: not all of them add AppId, UserTableId or a TimeStamp.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYZhiBo;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LiveBookingContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>描述：直播直播列表 数据</p>
 */
public class LiveRepositoryImpl implements LiveBookingContract.Model {

    /**
     * 获取直播的信息
     *
     * @param resultCallback
     * @param liveId
     */
    @Override
    public void loadLive(String liveId, ResultCallback<ZYZhiBo> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("LiveId", liveId);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // No AppId is put in this method, so the signed token carries only the user identity,
        // LiveId and TimeStamp.
        String token = requestParams.sign(requestParams);
        // The time is read again for the call argument, so it can differ by a few milliseconds
        // from the TimeStamp inside the token.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getLiveBroadcast("Android.Product.LiveClassRecord", 1, System.currentTimeMillis(), token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 获取直播列表
     *
     * @param resultCallback
     * @param isGongKai
     * @param subjectId
     */
    @Override
    public void loadLiveList(int isGongKai, int subjectId, ResultCallback<ZYZhiBo> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        // IsGongKai is sent only when positive. For example, isGongKai 1 adds IsGongKai=1, while 0
        // or a negative value leaves the key out entirely.
        if (isGongKai > 0) {
            requestParams.putInt("IsGongKai", isGongKai);
        }
       // The flag is the fixed string "1" on every call, unlike SubjectId, which comes from the
       // argument.
       requestParams.put("isNewLiveClass", "1");
        requestParams.putInt("SubjectId", subjectId);
        requestParams.putInt("AppId", 34);
        // No TimeStamp is put before signing here; the only time value travels as the separate
        // call argument, outside the token.
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getLiveBroadcast("Common.KeCheng.GetUserZhiBo", 1, System.currentTimeMillis(), token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe
                (new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 预约直播
     *
     * @param resultCallback
     * @param liveId
     * @param typeId
     */
    @Override
    public void bookLive(String liveId, String typeId, ResultCallback<YuYueResultBean> resultCallback) {
        // UserTableId and TimeStamp are not part of this signed set; the request carries the auth
        // key, group id, AppId, LiveId and TypeId.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.putInt("AppId", 34);
        requestParams.put("LiveId", liveId);
        requestParams.put("TypeId", typeId);
        String token = requestParams.sign(requestParams);
        // The reply is parsed as YuYueResultBean through getAppointmentResult, not as the ZYZhiBo
        // type used by the loading methods.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getAppointmentResult("Common.APP.LiveBaoMing", 1, System.currentTimeMillis(), token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe
                (new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 获取课程详情
     *
     * @param resultCallback
     * @param liveId
     */
    @Override
    public void loadLiveByCode(String liveId, ResultCallback<ZYZhiBo> resultCallback) {
        // Uses the same keys as loadLive plus AppId, but sends them to the GetZhiBoJianTongJi
        // method name.
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.put("LiveId", liveId);
        requestParams.putInt("AppId", 34);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getLiveBroadcast("Android.WangXiao.GetZhiBoJianTongJi", 1, System.currentTimeMillis(), token)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe
                (new ErrorSubscriber<>(resultCallback));
    }
}
