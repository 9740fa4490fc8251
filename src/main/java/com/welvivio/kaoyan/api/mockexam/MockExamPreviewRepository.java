/*
 * Requests the preview questions of one mock-exam paper. The paper id joins the user's stored auth
 * key and group id in a RequestParams set, which encrypt turns into the single body string. The
 * method returns at once, and the ModeReportBean later reaches callBack through ErrorSubscriber on
 * the main thread, after the request has run on a new thread.
 */
package com.welvivio.kaoyan.api.mockexam;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeReportBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.mode.TheTopicTimeContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 模考大赛-试卷预览数据源
 */

public class MockExamPreviewRepository implements TheTopicTimeContract.ReportModel {

    /**
     * 获取试卷预览试题
     *
     * @param shiJuanId                            试卷id
     * @param callBack 数据回调
     */
    @Override
    public void loadPreviewPaper(String shiJuanId, final ResultCallback<ModeReportBean> callBack) {
        // 请求服务器
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        // shiJuanId is sent to the server under the key PaperId.
        params.put("PaperId", shiJuanId);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiService.getModeReport("Common.TiKu.GetMoKaoDaSaiYuLanExamList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ModeReportBean>(callBack));
    }
}
