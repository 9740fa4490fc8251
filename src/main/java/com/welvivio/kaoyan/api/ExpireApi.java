/*
 * Queries the server about expiry for the signed-in user through two form calls. Each method
 * builds a RequestParams from AppPrefs ids, AppId 34 and a millisecond timestamp, and turns it
 * into one req string. That string is passed to ApiService with a method name and version "1". The
 * request runs on a new thread, and the parsed bean goes to the callback via ErrorSubscriber on
 * the main thread. The type query sends no UserTableId, and the item query adds a type and one id
 * field.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYExpireBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ExpireContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import java.util.List;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpireApi implements ExpireContract.ExpireModel {
    @Override
    public void requestExpireTypes(
            ResultCallback<ZYBaseHttpObjectBean<List<String>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class).getStringList("Common.Users.CheckXueYuanIsGuoQi", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<List<String>>>(callback));
    }

    @Override
    public void requestExpireItems(int type, String id, ResultCallback<ZYBaseHttpObjectBean<List<ZYExpireBeen>>> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // Exactly one of LessonId and PaperId is added below. For example, type 0 with id "12"
        // sends TypeId 0 and LessonId "12", while type 3 with the same id sends TypeId 3 and
        // PaperId "12".
        params.putInt("TypeId", type);
        // type 0 means a lesson id, anything else a paper id
        if(type == 0)
            params.putString("LessonId", id);
        else
            params.putString("PaperId", id);
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class).getExpiringItems("Common.TiKu.CheckExpiresList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYBaseHttpObjectBean<List<ZYExpireBeen>>>(callback));

    }
}
