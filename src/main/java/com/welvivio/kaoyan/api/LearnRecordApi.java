/*
 * Fetches one page of the user's learning history. The AppPrefs credentials, exam id, page index,
 * page size, current time and AppId 34 are encoded into a string and sent as
 * Android.WangXiaoV2.GetLearnRecord. The ZYHistory result reaches the callback on the main thread
 * through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYHistory;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.HistoryContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class LearnRecordApi implements HistoryContract.Model {
    @Override
    public void requestHistory(int sbjId, int pageIndex, int size, final ResultCallback<ZYHistory> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // sbjId is sent under ExamId. The paging values pass through unchanged with no bounds
        // check, so pageIndex 2 with size 20 sends PageIndex 2 and PageSize 20.
        params.putInt("ExamId", sbjId);
        params.putInt("PageIndex", pageIndex);
        params.putInt("PageSize", size);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getHistory("Android.WangXiaoV2.GetLearnRecord", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
