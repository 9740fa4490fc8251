/*
 * Declares the interfaces for a question list, a detail lookup and a search. Detail and search
 * both yield ZYQuestionAnsterBeen, and showQuestionDetail and showSearchResult keep them apart.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;

import java.util.List;
import java.util.Map;

/**
 * 问答列表
 */
public class QuestionListContract {
    public interface Presenter {
        void requestQuestionList(String examClass, String userId);

        void requestQuestionDetail(String userId);
        void requestSearch(List<Map<String, String>> param, String classId, String userId, String key);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void showQuestionList(ZYQuestionAnsterListBeen questionAnsterListBeen);
        void showQuestionDetail(ZYQuestionAnsterBeen questionAnsterBeen);
        void showSearchResult(ZYQuestionAnsterBeen questionAnsterBeen);
        void showToast(String msg);
    }

    public interface Model{
        /**
         * Takes a single uId, while requestQuestionList declares examClass and userId, so the two
         * Presenter arguments do not map one to one onto it.
         */
        void loadQuestionList(String uId, ResultCallback<ZYQuestionAnsterListBeen> callback);
        /**
         * Needs both uId and userId, while requestQuestionDetail declares only userId.
         */
        void loadQuestionDetail(String uId, String userId,ResultCallback<ZYQuestionAnsterBeen> callback);
        void searchQuestion(List<Map<String, String>> param, String classId, String userId, String key, ResultCallback<ZYQuestionAnsterBeen> callback);
    }

}
