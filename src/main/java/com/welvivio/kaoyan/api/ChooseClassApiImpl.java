/*
 * Requests three views of a subject's course data as ZYChooseClass. All three methods build
 * identical params (user keys, SubjectId from shopId, a timestamp, AppId) and sign them. They
 * differ only in the ApiService method and the method-name string. Each subscribes on
 * Schedulers.io and delivers the result to the callback on the main thread through
 * ErrorSubscriber. The calls are independent, and the class keeps no state between them.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ChooseClassContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

/**
 * @类   名：ChooseClassApiImpl<br>
 */
public class ChooseClassApiImpl implements ChooseClassContract.Model {
    /**
     * The shopId argument is sent under SubjectId, not under a shop key; the same holds for the
     * two methods below.
     */
    @Override
    public void requestClassDetail(int shopId, ResultCallback<ZYChooseClass> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", shopId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // AppId is the same constant 34 in every request in this package.
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);


        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // Schedulers.io draws from a cached thread pool, unlike the newThread scheduler used by
        // the account requests, so repeated course requests can reuse threads.
        api.getChooseClass("Android.WangXiaoV2.GetChooseClass", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     *
     * 获取课时最新的更新内容
     *
     */
    @Override
    public void requestClassList(int shopId, ResultCallback<ZYChooseClass> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", shopId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);


        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // The signed params are the same as in requestClassDetail; only getClassList and the
        // GetChooseClassUpdate method name differ, and the result type is still ZYChooseClass.
        api.getClassList("Android.WangXiaoV2.GetChooseClassUpdate", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }

    /**
     * 获取课时时长
     *
     */
    @Override
    public void requestClassStatus(int shopId, ResultCallback<ZYChooseClass> resultCallback) {
        // 1.构建参数列表
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("SubjectId", shopId);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        // 2.签名
        String sign = params.sign(params);

        // 3.创建api
        ApiService api = RetrofitClient.createRetrofit().create(ApiService.class);
        // This third variant calls getClassOptions with the GetChooseClassShiChang method name,
        // and its callback type is again ZYChooseClass.
        api.getClassOptions("Android.WangXiaoV2.GetChooseClassShiChang", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(resultCallback));
    }
}
