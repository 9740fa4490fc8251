/*
 * Loads the exam type list for the subject the user last selected. The stored credentials and that
 * subject id are signed and sent through ApiService. The ResultCallback runs on the Android main
 * thread.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhuanLian;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ZhuanLianContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 名称：ExamTypeListRequest
 * 描述：考试类型列表数据请求
 */
public class ExamTypeListRequest implements ZhuanLianContract.ZhuanLianModel {
    @Override
    public void queryZhuanLian(ResultCallback<ZYZhuanLian> subscriber) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        // The subject id is read from the saved selection, so callers change the list by updating
        // that preference before calling.
        params.putInt("SubjectId", AppPrefs.getSelectGanxinquId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        String sign = params.sign(params);
        // The call runs on the IO scheduler, and its result is delivered back on the UI thread.
        RetrofitClient.createRetrofit().create(ApiService.class)
                .getTransfer("Android.WangXiaoV2.GetExamTypeList", "1", sign)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<>(subscriber));
    }
}
