/*
 * Loads city data for CitySelectContract.Model. It signs the stored auth key, table id and group
 * id together with a millisecond timestamp and AppId 34, calls ApiService.getCity, and hands the
 * result to the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYGetCity;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CitySelectContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class CityApiImpl implements CitySelectContract.Model {

    @Override
    public void requestCities(ResultCallback<ZYGetCity> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId",AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",34);
        String sign = params.buildSign(params);
        // Unlike the audition requests, this call passes "4" and a timestamp string as extra
        // arguments. ErrorSubscriber forwards the outcome to resultCallback on the main thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCity("JianZaoApi.JZSUserInfoV4.GetCityData","4",
                        String.valueOf(System.currentTimeMillis()),sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYGetCity>(resultCallback));
    }
}
