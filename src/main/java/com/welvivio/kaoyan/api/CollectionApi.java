/*
 * Sends favorite requests for the current user: one lists favorites filtered by relation, category
 * and id, and the other sends a ShouCangId under the ShiTiShouCangDelete method name. Both share
 * one shape. Identity fields from AppPrefs, a millisecond timestamp and AppId 34 are packed into
 * RequestParams, turned into JSON and passed to ApiService.getCollect. The ZYShouCan result is
 * delivered to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.FavoriteContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CollectionApi implements FavoriteContract.FavoriteModel {

    /**
     * 收藏
     */
    @Override
    public void queryFavorites(int relationid, int pager, int fenlei, ResultCallback<ZYShouCan> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // relationid and fenlei go out unchanged as RelationId and FenLei, with no range check
        // here.
        params.putInt("RelationId", relationid);
        params.putInt("FenLei", fenlei);
        params.putInt("ClassId", pager);
        params.putInt("PaperId", pager);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String jsonString = params.toJson(params);
        // Subscribed on a fresh thread from Schedulers.newThread rather than the io pool, and
        // observed on the main thread. Each call asks RetrofitClient.createRetrofit() for a client
        // and creates the ApiService proxy from it.
        RetrofitClient.createRetrofit().create(ApiService.class).getCollect("Android.WangXiao.ShiTiShouCang", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));

    }

    /**
     * 删除收藏
     */
    @Override
    public void queryFavorite(int pager, ResultCallback<ZYShouCan> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The pager argument is sent as ShouCangId, and no other filter keys are included.
        params.putInt("ShouCangId", pager);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String jsonString = params.toJson(params);
        // This uses the same getCollect endpoint and ZYShouCan result type as queryFavorites; only
        // the method name string and the parameters differ.
        RetrofitClient.createRetrofit().create(ApiService.class).getCollect("Android.WangXiao.ShiTiShouCangDelete", "1", jsonString)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new ErrorSubscriber<>(callback));
    }


}
