/*
 * Fetches a page of the user's learning manager service applications. The stored credentials, the
 * page index and page size, a timestamp and the app id are signed into one string. That string is
 * sent as a GetUserApplyService call with version "1". The wrapped result reaches the
 * ResultCallback on the Android main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceBeen;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.LearningManagerServiceContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * 描 述：用户申请服务列表数据请求
 */
public class UserApplyListRequest implements LearningManagerServiceContract.LearningManagerServiceModel {
    @Override
    public void queryService(String pageIndex, String pageSize, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("PageIndex", pageIndex);
        params.putString("PageSize", pageSize);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // Only the signed string reaches the service, so paging values must be put before this
        // line.
        String sign = params.sign(params);
        // A new thread carries the call, and ErrorSubscriber hands the result back on the UI
        // thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getManagerService("XueGuanShi.XueGuanShiV1.GetUserApplyService", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }

}
