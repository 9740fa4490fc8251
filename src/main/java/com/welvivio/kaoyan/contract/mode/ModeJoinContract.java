package com.welvivio.kaoyan.contract.mode;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 模考大赛：已结束的试卷列表（参加/未参加）与排行榜是否公布
 */
public class ModeJoinContract {
    public interface JoinView extends BaseView {
        void onDataLoaded(ModeJoinBean.ResultDataBean bean);

        void onCommonResult(ZYCommonBean bean, String paperId);
    }

    public interface JoinModel {
        void loadJoinInfo(String keMuId, ResultCallback<ModeJoinBean> callBack);

        void loadRankVisibility(String shiJuanId, ResultCallback<ZYCommonBean> callBack);
    }

    public interface JoinPresenterContract {
        void joinMode(String id);

        void submitMode(String id);
    }
}
