package com.welvivio.kaoyan.contract.question;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 我的问答-收藏/获赞: the data source (Model) and the list screens (CollectView).
 */
public class CollectContract {

    public interface Model {
        void loadCollectedQuestions(String notes, int pageIndex, ResultCallback<QuestionCollectBean> callBack);
    }

    public interface CollectView extends BaseView {
        /**
         * @param tag the type id the list was asked for
         */
        void onCollectResult(QuestionCollectBean result, String tag);

        void onCollectEmpty(QuestionCollectBean result);
    }
}
