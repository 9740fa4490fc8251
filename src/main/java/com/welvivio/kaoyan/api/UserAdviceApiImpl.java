/*
 * Submits a user's feedback text together with the stored user identity as one req string under
 * method Android.WangXiaoV2.UserAdvice. The call runs on a new thread, and ErrorSubscriber passes
 * the outcome to the callback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYUserAdviceBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.UserAdviceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserAdviceApiImpl implements UserAdviceContract.Model {

    @Override
    public void submitAdvice(String suggestContent, ResultCallback<ZYUserAdviceBean> callback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putString( "UserAuthKey", AppPrefs.getAuthKey());
        requestParams.putString( "UserTableId", AppPrefs.getTableId());
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        requestParams.putString("ContentYiJian",suggestContent);

        requestParams.putInt("SourceId", 34);
        requestParams.putInt("AppId", 34);
        String req = requestParams.buildRequest(requestParams);
        String method = "Android.WangXiaoV2.UserAdvice";
        int v = 1;
        // The timestamp is a long sent as its own argument beside req, not inside req as in most
        // other requests in these classes, and v is likewise passed as an int.
        long timestamp = System.currentTimeMillis();
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getUserAdvice(method, v, timestamp, req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
