/*
 * Fetches the home screen's banner news and live list from the server. Each method fills a
 * RequestParams with fixed values, stored user values and the current time, signs it into one
 * token, and calls an ApiService endpoint with a method name, version "1" and that token. The
 * request runs on a new thread, and the result reaches the caller's ResultCallback on the Android
 * main thread through an ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAppNews;
import com.welvivio.kaoyan.been.ZYShouYeZhiBo;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.HomeNewsContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * <p>描述：首页新闻的数据来源</p>
 */
public class HomeRepositoryImpl implements HomeNewsContract.Model {
    
    /**
     * Sends only AppId and a timestamp, so no login values from AppPrefs are read for the banner
     * request.
     */
    @Override
    public void loadAppNews(ResultCallback<ZYAppNews> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.putInt("AppId", 34);
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // Sign only after every put: the returned String is fixed at this point, and the server
        // receives the parameters only inside this token, so a key added later would not be sent.
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class).getAppNews("Android.WangXiao.GetAppBanner", "1", token).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe(new ErrorSubscriber<>(resultCallback));
    }
    
    /**
     * Combines the stored user identity with the subject id kept in AppPrefs, so the live list
     * sent back depends on the subject currently saved there.
     */
    @Override
    public void loadLiveList(ResultCallback<ZYShouYeZhiBo> resultCallback) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("UserAuthKey", AppPrefs.getAuthKey());
        requestParams.put("UserTableId", AppPrefs.getTableId());
        requestParams.put("UserGroupId", AppPrefs.getGroupId());
        requestParams.putInt("SubjectId", AppPrefs.getSelectGanxinquId());
        requestParams.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        requestParams.putInt("AppId", 34);
        String token = requestParams.sign(requestParams);
        RetrofitClient.createRetrofit().create(ApiService.class).getHomeLive("Android.WangXiao.GetShouYeZhiBo", "1", token).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(rx.schedulers.Schedulers.newThread()).subscribe(new ErrorSubscriber<>(resultCallback));
    
    }
}
