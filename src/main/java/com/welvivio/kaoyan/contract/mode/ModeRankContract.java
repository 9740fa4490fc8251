package com.welvivio.kaoyan.contract.mode;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeRankBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 模考大赛：排行榜（个人 / 总榜分页）
 */
public class ModeRankContract {
    public interface ModeRankView extends BaseView {
        void onRankLoaded(int pageIndex, ModeRankBean rankBean);
    }

    public interface RankModel {
        void loadRankList(String shiJuanId, ResultCallback<ModeRankBean> callBack);

        void loadRankPage(String shiJuanId, int pageIndex, ResultCallback<ModeRankBean> callBack);
    }

    public interface RankPresenterContract {
        void loadRank(String id);

        void loadRankByType(String id, int type);
    }
}
