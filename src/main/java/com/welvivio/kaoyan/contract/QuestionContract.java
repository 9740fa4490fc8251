/*
 * Declares the interfaces for questions and answers: fetching a question, a random one, a list, a
 * detail by title, and an answer by user. The list load yields ZYQuestionAnsterListBeen. Every
 * other load returns ZYQuestionAnsterBeen, so the View's separate show methods are what keep those
 * cases apart.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterListBeen;

/**
 * 问
 */
public class QuestionContract {

    public interface Presenter {
        void requestQuestion(String examClass, String lessonId);
        void requestRandomQuestion();
        void requestQuestionList(String examClass, String lessonId);
        void requestQuestionDetail(String examClass, String lessonId, String title);
        void requestQuestionAnswer(String examClass, String userId, String lessonId);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showQuestion(ZYQuestionAnsterBeen answterBeen);
        void showError(String errorMsg);
        void showQuestionList(ZYQuestionAnsterListBeen answterBeen);
        void showQuestionDetail(ZYQuestionAnsterBeen answterBeen);
        void showToast(String msg);
        //随机出题
        void showRandomQuestion(ZYQuestionAnsterBeen answterBeen);
        void showQuestionAnswer(ZYQuestionAnsterBeen answterBeen);
    }

    public interface Model{
        void loadQuestion(String examClass, String lessonId, ResultCallback<ZYQuestionAnsterBeen> callback);
        //随机出题
        void loadRandomQuestion( ResultCallback<ZYQuestionAnsterBeen> callback);
        void loadQuestionList(String examClass, String lessonId, ResultCallback<ZYQuestionAnsterListBeen> callback);
        void loadQuestionDetail(String examClass, String lessonId, String title, ResultCallback<ZYQuestionAnsterBeen> callback);
        /**
         * The argument order here is examClass, userId, lessonId, not examClass, lessonId as in
         * the other loads. All three are Strings, so a mix-up still compiles.
         */
        void loadQuestionAnswer(String examClass, String userId, String lessonId, ResultCallback<ZYQuestionAnsterBeen> callback);
    }
}
