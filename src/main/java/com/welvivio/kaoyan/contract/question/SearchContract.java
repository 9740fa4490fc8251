package com.welvivio.kaoyan.contract.question;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionSearchBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 问答-搜索: the data source (Model) and the search screen (SearchView).
 */
public class SearchContract {

    public interface Model {
        void searchByExam(String keMuId, ResultCallback<QuestionSearchBean> callBack);

        void searchQuestions(String keMuId, String wenTiTypeId, int pageIndex, String content,
                             ResultCallback<QuestionSearchBean> callBack);
    }

    public interface SearchView extends BaseView {
        void onFilterDataLoaded(QuestionSearchBean bean);

        void onSearchResult(QuestionSearchBean bean);
    }
}
