/*
 * Loads one page of the user's collected questions in the Q&A section. The type id and page index
 * join the stored auth key and group id in a RequestParams set, which encrypt turns into the
 * request body. The call returns at once, and the QuestionCollectBean arrives on the main thread
 * through ErrorSubscriber.
 */
package com.welvivio.kaoyan.api.question;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionCollectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.question.CollectContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 我的问答-我的收藏数据
 */

public class QuestionCollectRepository implements CollectContract.Model {

    /**
     * 获取我的收藏问题列表
     *
     * @param notes     收藏问题类型ID
     * @param pageIndex 当前页码
     * @param callBack 回调监听
     */
    @Override
    public void loadCollectedQuestions(String notes, int pageIndex, final ResultCallback<QuestionCollectBean> callBack) {

        // 请求服务器
        RequestParams params = new RequestParams();
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("AppId", 34);
        // notes is sent as TypeId. PageSize is fixed at 10, so the caller moves through the list
        // only by changing pageIndex.
        params.put("TypeId", notes);
        params.put("PageIndex", pageIndex);
        params.put("PageSize", 10);
        String body = params.encrypt(params);
        ApiService apiService = RetrofitClient.createRetrofit().create(ApiService.class);
        apiService.getQuestionCollect("Common.DaYi.QuestionoPerationList", "1", body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new ErrorSubscriber<QuestionCollectBean>(callBack));
    }
}
