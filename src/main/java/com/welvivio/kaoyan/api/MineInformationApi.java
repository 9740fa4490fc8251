/*
 * Each method reads the user fields from AppPrefs at call time, serialises them with toReqString
 * and calls one ApiService method. It subscribes on the io scheduler and passes the outcome to the
 * callback on the main thread through ErrorSubscriber. No state is kept between calls, so they can
 * run in any order, and a change of login takes effect from the next call.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYContacUs;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYMineInformation;
import com.welvivio.kaoyan.been.ZYQianDaoBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.MineInformationContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Model for the user's own page. All five calls send the stored auth key, table id and group id
 * plus AppId 34.
 */
public class MineInformationApi implements MineInformationContract.MineInformationModel {

    /**
     * Sends gz under the key "Class" to SetUserLikeClass. The reply is parsed as
     * ZYMineInformation, the same as in requestMineInformation.
     */
    @Override
    public void requestMineInformationById(int gz, ResultCallback<ZYMineInformation> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // gz is sent unchecked, so the server receives whatever the caller passes.
        params.putInt("Class", gz);
        params.putInt("AppId", 34);
        // Fields put after this line would not be sent, because req is built here.
        String req = params.toReqString(params);
        // A Retrofit service is created for every call rather than being kept in a field.
        RetrofitClient.getRetrofit().create(ApiService.class).getMineInfo("Android.Users.SetUserLikeClass", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYMineInformation>(callback));
    }

    @Override
    public void requestMineInformation(ResultCallback<ZYMineInformation> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // This is the only call in this class that puts a TimeStamp inside req.
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class).getMineInfo("Android.Wangxiao.GetUserInfo", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYMineInformation>(callback));
    }

    /**
     * The check-in time travels as a separate argument, so req itself holds no time.
     */
    @Override
    public void requestCheckIn(ResultCallback<ZYQianDaoBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        // The version and the time go here as the number 1 and a long, not as strings as in
        // PopupApi.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getSignIn("Android.WangXiaoV2.UserQianDao", 1, System.currentTimeMillis(), req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYQianDaoBean>(callback));
    }

    /**
     * Sends only the common user fields and AppId, with no other input.
     */
    @Override
    public void requestContactUs(ResultCallback<ZYContacUs> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        String req = params.toReqString(params);
        // Like getSignIn, this passes the version as the number 1 rather than "1".
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getContactUs("Android.WangXiaoV2.JiShuZhiChiList", 1, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYContacUs>(callback));
    }

    @Override
    public void requestMessageCount(ResultCallback<ZYMessAgeCountBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // Objects carries the value stored under getGouMai as is. Whatever AppPrefs returns for an
        // unset value is sent unchanged.
        params.putString("Objects", AppPrefs.getGouMai());
        params.putInt("AppId", 34);
        // Built after the Objects field, so that field is part of req.
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getMessageCount("Android.WangXiaoV2.MessAgeCount", 1, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYMessAgeCountBean>(callback));
    }
}
