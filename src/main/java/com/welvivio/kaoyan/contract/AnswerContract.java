/*
 * Declares the interfaces for submitting an answer to a question. requestAnswer has the same seven
 * arguments as loadAnswer without the callback, and loadAnswer's ZYQuestionAnsterBeen result
 * matches showAnswer.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;

import java.util.List;
import java.util.Map;

/**
 * 问
 */
public class AnswerContract {

    public interface Presenter {
        void requestAnswer(List<Map<String, String>> param, String classId, String userId, String questionId, String lessonId, String content, String typeTwo);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void showAnswer(ZYQuestionAnsterBeen answterBeen);
        void showToast(String msg);
    }

    public interface Model{
        /**
         * The parameter order matches requestAnswer exactly. Six of the arguments are Strings, so
         * a swapped pair still compiles.
         */
        void loadAnswer(List<Map<String, String>> param, String classId, String userId, String questionId, String lessonId, String content, String typeTwo, ResultCallback<ZYQuestionAnsterBeen> callback);
    }
}
