/*
 * Two requests for ZYCommonBean data share one pattern. Each fills a RequestParams map with the
 * user's AuthKey, TableId and GroupId from AppPrefs, the fixed AppId 34 and the current time,
 * encodes it, and sends it through ApiService.getCommonData with a method name and version "1".
 * The network work runs on a new thread, and the result reaches the callback on the Android main
 * thread via ErrorSubscriber. requestCommonData sends Common.DaYi.IsCommon for a subject or a
 * lesson, while requestCommonInfo sends Common.Users.QuestionXueYuanZhuangTai with no extra keys.
 */
package com.welvivio.kaoyan.api;

import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.CommonDataContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class DaYiApi implements CommonDataContract.Model {

    @Override
    public void requestCommonData(int type, int id, final ResultCallback<ZYCommonBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        // Exactly one of SbjId and LessonId carries id, and the other is 0. Type 1 with id 12
        // sends SbjId 12 and LessonId 0, while any other type, such as 2 or 0, with id 12 sends
        // SbjId 0 and LessonId 12.
        if (type == 1) {
            params.putInt("SbjId", id);
            params.putInt("LessonId", 0);
        } else {
            params.putInt("SbjId", 0);
            params.putInt("LessonId", id);
        }
        // The branch must run before encode so that the chosen ids are part of the signed string.
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCommonData("Common.DaYi.IsCommon", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }

    @Override
    public void requestCommonInfo(final ResultCallback<ZYCommonBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putInt("AppId", 34);
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign = params.encode(params);
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getCommonData("Common.Users.QuestionXueYuanZhuangTai", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<>(callback));
    }
}
