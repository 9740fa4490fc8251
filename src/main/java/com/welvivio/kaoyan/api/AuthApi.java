/*
 * Builds one request that sends the user name with the stored auth key, table id and group id to
 * the Android.Auth.GetAuthKey method, and hands the ZYSmsBean reply to the caller's callback on
 * the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYSmsBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.SmsCodeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class AuthApi implements SmsCodeContract.SmsCodeModel {


    @Override
    public void querySmsCode(String userName, int flag, ResultCallback<ZYSmsBean> callback) {

        RequestParams params = new RequestParams();
        // The three identity values are read from AppPrefs at call time, so the request carries
        // whatever was last stored there.
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId",AppPrefs.getGroupId());
        // Current time in milliseconds since the Unix epoch, as decimal text, taken anew on each
        // call.
        params.putString("TimeStamp",String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId",34);
        params.putString("UserName",userName);
        String jsonString = params.toJson(params);
        // The request runs on an RxJava io thread through subscribeOn, and results are observed on
        // the main thread, so the callback may touch views; this method returns before the reply
        // arrives.
        RetrofitClient.createRetrofit().create(ApiService.class).getSmsCode("Android.Auth.GetAuthKey", "1", jsonString)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.io()).subscribe(new ErrorSubscriber<>(callback));
    }
}
