/*
 * Fetches the DaiJinQuan list for the user held in AppPrefs. The session values and the current
 * time go into a RequestParams, which buildSign reduces to one string. Only that sign, the method
 * name and "1" reach ApiService.getCoupon. The call runs on a new thread, and the ZYDaiJinQuan
 * result reaches the callback through an ErrorSubscriber on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYDaiJinQuan;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.DaiJinQuanContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class DaiJinQuanApiImpl implements DaiJinQuanContract.DaiJinQuanModel {

    @Override
    public void queryDaiJinQuan(ResultCallback<ZYDaiJinQuan> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // Every put must come before this line, because the params object itself is never sent on;
        // only the returned sign is.
        String sign = params.buildSign(params);
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getCoupon("Android.Users.GetDaiJinQuanList", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
