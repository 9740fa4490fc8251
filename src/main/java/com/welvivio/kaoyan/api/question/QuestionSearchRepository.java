/*
 * Backs the Q&A search screen with two requests: questions for an exam cycle, and a paged text
 * search. Each collects the stored auth key and group id with its own fields and passes the set
 * through encrypt into one body. Each then calls searchQuestions on ApiService with a different
 * operation name, so both results come back as QuestionSearchBean. Requests run on a new thread,
 * and callBack is reached through ErrorSubscriber on the main thread.
 */
package com.welvivio.kaoyan.api.question;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionSearchBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.question.SearchContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 问答-搜索页数据源
 */

public class QuestionSearchRepository implements SearchContract.Model {
    /**
     * 根据考试周期id获取问题列表
     *
     * @param keMuId                              考试周期id
     * @param callBack      回调监听
     */
    @Override
    public void searchByExam(String keMuId, final ResultCallback<QuestionSearchBean> callBack) {
        //请求服务器
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        // keMuId is sent under ExamId here, while searchQuestions sends its keMuId as SubjectId.
        params.put("ExamId", keMuId);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiService.searchQuestions("Common.DaYi.SearchByItemAndInterestedList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<QuestionSearchBean>(callBack));

    }


    /**
     * 搜问题
     *
     * @param keMuId                              科目id
     * @param wenTiTypeId                         问题类型id
     * @param pageIndex 当前页码
     * @param content                             搜索内容
     * @param callBack      回调监听
     */
    @Override
    public void searchQuestions(String keMuId, String wenTiTypeId, int pageIndex, String content,
                                final ResultCallback<QuestionSearchBean> callBack) {
        // 请求服务器
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        params.put("SubjectId", keMuId);
        // The type id goes out as TiWenTypeId and content as TiWenContent. pageIndex is forwarded
        // as given, with PageSize fixed at 10.
        params.put("TiWenTypeId", wenTiTypeId);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 10);
        params.put("TiWenContent", content);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        // This uses the same ApiService method as searchByExam; only the operation name and the
        // fields differ.
        apiService.searchQuestions("Common.DaYi.SearchList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<QuestionSearchBean>(callBack));

    }
}
