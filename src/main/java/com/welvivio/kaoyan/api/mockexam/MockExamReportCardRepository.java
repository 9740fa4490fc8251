/*
 * Fetches the score report of one mock-exam sitting. The paper id and the exam record id are added
 * to the user's stored auth key and group id, and the set is passed through encrypt into a single
 * body. The request runs on a new thread, and the ModeReportCardBean response reaches callBack
 * through ErrorSubscriber on the main thread.
 */
package com.welvivio.kaoyan.api.mockexam;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeReportCardBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.mode.ModeRecordContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 模考大赛-成绩单数据源
 */

public class MockExamReportCardRepository implements ModeRecordContract.Model {

    /**
     * 获取成绩单
     *
     * @param shiJuanId                     当前试卷ID
     * @param examId                        请求参数RId
     * @param callBack 回调监听
     */
    @Override
    public void loadScoreList(String shiJuanId, String examId, final ResultCallback<ModeReportCardBean> callBack) {

        // 请求服务器
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("PaperId", shiJuanId);
        // Both ids are sent: shiJuanId as PaperId and examId under the key RId.
        params.put("RId", examId);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiService.getModeReportCard("Common.TiKu.GetMoKaoDaSaiChengJiDanList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ModeReportCardBean>(callBack));

    }
}
