/*
 * Loads mock-exam rankings for a paper: the user's own ranking list and a paged overall board.
 * Both methods build the same base parameters (auth key, group id, AppId, PaperId), and the
 * overall board adds paging fields. Each passes the set through encrypt into one body and calls
 * getModeRank with a different operation name, so both fill a ModeRankBean. Results arrive
 * asynchronously on the main thread via ErrorSubscriber.
 */
package com.welvivio.kaoyan.api.mockexam;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeRankBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.mode.ModeRankContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 模考大赛-排行榜数据源
 */

public class MockExamRankRepository implements ModeRankContract.RankModel {

    /**
     * 获取试卷个人排行榜数据
     *
     * @param shiJuanId                            试卷id
     * @param callBack 数据回调
     */
    @Override
    public void loadRankList(String shiJuanId, final ResultCallback<ModeRankBean> callBack) {

        // 请求服务器
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("PaperId", shiJuanId);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        // This operation name selects the per-user list. loadRankPage calls the same getModeRank
        // method with the overall-list name.
        apiService.getModeRank("Common.TiKu.GetMoKaoDaSaiPaiHangBangGeRenList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ModeRankBean>(callBack));
    }

    /**
     * 分页获取总排行榜列表
     *
     * @param shiJuanId                            试卷ID
     * @param pageIndex 请求的页码
     * @param callBack   回调监听
     */
    @Override
    public void loadRankPage(String shiJuanId, int pageIndex, final ResultCallback<ModeRankBean> callBack) {
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("PaperId", shiJuanId);
        // pageIndex is forwarded as given, with no range check. The page size is fixed at 20 rows,
        // where the question lists use 10.
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 20);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiService.getModeRank("Common.TiKu.GetMoKaoDaSaiPaiHangBangZongList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<ModeRankBean>(callBack));
    }
}
