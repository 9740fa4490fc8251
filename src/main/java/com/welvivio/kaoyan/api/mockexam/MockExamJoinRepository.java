/*
 * Fetches mock-exam data for the signed-in user from the server: the list of finished papers for a
 * subject, and whether a paper's ranking is shown. Both methods put the stored auth key and group
 * id together with their own id into a RequestParams set. They turn that set into one body string
 * with encrypt and subscribe an ErrorSubscriber wrapping the caller's callback to the response.
 * Neither method blocks or returns data; the result arrives later on the Android main thread.
 */
package com.welvivio.kaoyan.api.mockexam;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.mode.ModeJoinContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 模考大赛参加考试数据源
 */

public class MockExamJoinRepository implements ModeJoinContract.JoinModel {


    /**
     * 获取模考大赛已结束的试卷列表
     *
     * @param keMuId                              科目id
     * @param callBack 数据回调
     */
    @Override
    public void loadJoinInfo(String keMuId, final ResultCallback<ModeJoinBean> callBack) {
        // 请求服务器接口
        RequestParams params = new RequestParams();
        // The auth key and group id are read from AppPrefs on every call, so a change of login is
        // picked up by the next request without rebuilding this object.
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("SubjectId", keMuId);
        String body = params.encrypt(params);
        // RetrofitClient.createRetrofit() and create(ApiService.class) run on each call; this
        // class keeps no client or service between requests.
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        // subscribeOn runs the request on a new thread, and observeOn hands the result to callBack
        // on the main thread. In RxJava, subscribeOn acts on the whole upstream wherever it sits
        // in the chain, so its place after observeOn does not matter.
        apiService.getModeJoin("Common.TiKu.GetMoKaoDaSaiYiJieShuExamList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ModeJoinBean>(callBack));
    }

    /**
     * 根据试卷id获取成绩排名的显示状态
     *
     * @param shiJuanId                            试卷id
     * @param callBack 数据回调
     */
    @Override
    public void loadRankVisibility(String shiJuanId, final ResultCallback<ZYCommonBean> callBack) {
        // 请求服务器接口
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("PaperId", shiJuanId);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiService.getCommonData("Common.TiKu.GetMoKaoDaSaiPaiMingIsShow", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ZYCommonBean>(callBack));
    }
}
