/*
 * Sends two notice-related requests. insertMessage sends one table id with method
 * Android.WangXiaoV2.GetInsertMessAge, and loadNotices requests one page of app notices. Both
 * build JSON from the stored user identity. They pass "json", 1 and the current epoch milliseconds
 * as separate call arguments rather than inside the JSON. Work runs on a new thread, and results
 * reach the callback on the main thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.InsertMessAgeBean;
import com.welvivio.kaoyan.been.ZYAppNoticeBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.NoticeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function: 消息和通知接口数据提供者
 *
 */
public class MessageRemoteDataSource implements NoticeContract.Model {


    @Override
    public void insertMessage(int tableId, final ResultCallback<InsertMessAgeBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // This request carries no AppId, while loadNotices sends one.
        params.putInt("TableId", tableId);

        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).insertMessage("Android.WangXiaoV2.GetInsertMessAge", "json", 1, System.currentTimeMillis(), json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<InsertMessAgeBean>(callback));
    }

    @Override
    public void loadNotices(int page, int size, final ResultCallback<ZYAppNoticeBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // page and size are sent unchanged as PageIndex and PageSize, with no bounds check, so the
        // caller decides the page numbering and size.
        params.putInt("PageIndex", page);
        params.putInt("PageSize", size);
        // Objects is read from AppPrefs.getGouMai() on every call, so the request uses whatever
        // value is stored there at that moment.
        params.putString("Objects", AppPrefs.getGouMai());
        params.putInt("AppId", 34);

        String json = params.toJson(params);
        RetrofitClient.createRetrofit().create(ApiService.class).getAppNotice("Android.WangXiaoV2.GetAppNoticeList", "json", 1, System.currentTimeMillis(), json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYAppNoticeBean>(callback));
    }
}
