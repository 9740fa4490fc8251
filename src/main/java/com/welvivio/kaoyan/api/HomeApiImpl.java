/*
 * Loads home screen data for an exam subject: a page of recommended items, the full home payload,
 * banner ads and a countdown. Each method puts the user's AppPrefs keys, ExamId and AppId into
 * RequestParams and signs them. Here the timestamp is not a param; it is passed as its own call
 * argument beside the method name and the value 1. The two home data requests subscribe on
 * Schedulers.io, while the banner and countdown requests use Schedulers.newThread. All results
 * arrive on the main thread through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.BannerAdBean;
import com.welvivio.kaoyan.been.ZYCountDownBean;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.HomeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：HomeApiImpl
 */
public class HomeApiImpl implements HomeContract.Model {

    /**
     * Loads one page of recommended items. Both this method and requestHomeDataPage call api.getHomeData
     * and return ZYHomeDataBean; only the method-name string tells them apart.
     */
    @Override
    public void requestHomeData(int pagerIndex, int subjectId, ResultCallback<ZYHomeDataBean> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("PageIndex", pagerIndex);
        // PageSize is fixed at 10 and sent as a string, while PageIndex comes from the caller, so
        // each step of pagerIndex moves by ten items.
        params.putString("PageSize", "10");
        // subjectId goes out as ExamId in every method of this class.
        params.putInt("ExamId", subjectId);
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);


        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // The timestamp is read here, after sign was computed, and travels as a separate argument
        // rather than inside params.
        api.getHomeData("Common.KeCheng.GetShouYeTuiJianShop", 1, System.currentTimeMillis(), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    @Override
    public void requestHomeDataPage(int subjectId, ResultCallback<ZYHomeDataBean> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ExamId", subjectId);
        // Both flags are fixed at "1" and sent on every call; callers cannot change them through
        // this method.
        params.putString("isNewLiveClass", "1");
        params.putString("isResultTuiJian", "1");
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);

        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        api.getHomeData("Common.KeCheng.GetShouYeData", 1, System.currentTimeMillis(), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 获取广告条图片
     */
    @Override
    public void requestBannerAds(int subjectId, ResultCallback<BannerAdBean> resultCallback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ExamId", subjectId);
        params.putInt("AppId", 34);
        String sign = params.sign(params);
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // getBannerAd takes both values as strings, hence "1" and currentTimeMillis() concatenated
        // with ""; getHomeData and getCountDown take an int and a long instead.
        api.getBannerAd("Common.APP.GetYaoXian", "1", System.currentTimeMillis() +"", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 获取首页倒计时
     */
    @Override
    public void requestCountDown(int subjectId, ResultCallback<ZYCountDownBean> resultCallback) {
                // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("ExamId", subjectId);
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);


        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // The countdown request shares the params of requestBannerAds and the argument shape of
        // getHomeData, and it runs on a new thread per call.
        api.getCountDown("Android.WangXiaoV2.GetShouYeCountDownData", 1, System.currentTimeMillis(), sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
