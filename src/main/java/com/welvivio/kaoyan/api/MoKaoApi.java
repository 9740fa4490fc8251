/*
 * Both methods build a RequestParams with the user's auth key, table id and group id from
 * AppPrefs, a millisecond timestamp and AppId 34, then add their own fields. The params are
 * serialised to req and sent with a method name and version "1". Results are observed on the
 * Android main thread and handed to the callback through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api;

import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.ModeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Model for mock exam sign-up and the mock exam list. Both calls pass Schedulers.io() to
 * subscribeOn, like MineInformationApi.
 */
public class MoKaoApi implements ModeContract.ModeModel {

    @Override
    public void requestMode(String typeId, String erJiID, String paperId,ResultCallback<BaseResponse> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The sign-up sends the three ids as given, all as strings including TypeId, so no range
        // or format check happens here, and a null argument is passed to putString unchanged.
        params.putString("erJiID", erJiID);
        params.putString("PaperId", paperId);
        params.putString("TypeId", typeId);
        String req = params.toReqString(params);
        // subscribeOn applies to the whole chain wherever it sits, so the request still runs on an
        // io thread even though it is written after observeOn.
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getBaseResultByReq("Common.TiKu.MoKaoBaoMing", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<BaseResponse>(callback));
    }

    @Override
    public void requestModeList(String categoryId, ResultCallback<ZYModeBean> callback) {
        RequestParams params = new RequestParams();
        params.putString("UserAuthKey", AppPrefs.getAuthKey());
        params.putString("UserTableId", AppPrefs.getTableId());
        params.putString("UserGroupId", AppPrefs.getGroupId());
        params.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);
        // The category id is sent under the SubjectId key, and this list call takes no paper or
        // type id.
        params.putString("SubjectId", categoryId);
        String req = params.toReqString(params);
        RetrofitClient.getRetrofit().create(ApiService.class)
                .getModeInfo("Common.TiKu.GetMoKaoDaSaiExamList", "1", req)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new ErrorSubscriber<ZYModeBean>(callback));
    }
}
