/*
 * Declares the view, model and presenter interfaces for a user's questions: a paged list, a single
 * question's detail, and operations on a question with or without an isThink flag. Operation
 * results arrive as QuestionOperationBean and are shown either plainly or with a view ID and
 * checked state.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.QuestionOperationBean;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.been.ZYMyQuestionDetial;

public class MyQuestionContract {
    public interface View{
        void showMyQuestion(ZYMyQuestion pZYMyQuestion);

        void showQuestionDetail(ZYMyQuestionDetial pZYMyQuestionDetial);

        void showQuestionResult(QuestionOperationBean been);
        void showQuestionOperation(QuestionOperationBean been, int viewID, boolean checked);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);
    }


    public interface Model{

        /**
         * The only request that takes a token; pageNumber and rows set the page, and isThink is
         * passed along.
         */
        void requestMyQuestions(String token,int pageNumber,boolean isThink, int rows,
                                ResultCallback<ZYMyQuestion> callback);

        /**
         * The question ID is a String here, while the two extra IDs and every operation request
         * use ints.
         */
        void requestQuestionDetail(String id,int pQuesionID2, int pQuesionID,
                                   ResultCallback<ZYMyQuestionDetial> callback);

        void requestQuestionOperation(int questionId, int operation,
                                      ResultCallback<QuestionOperationBean> callback);

        void requestQuestionOperationWithFlag(int questionId, int operation, boolean isThink,
                                              ResultCallback<QuestionOperationBean> callback);
    }

    public interface Presenter{

        void submitQuestionOperation(int ID, int questionID2);

        void submitQuestionStatus(int ID, boolean isThink, int page);

        void submitQuestionAction(int operation, int ID);

        void submitQuestionFlag(int operation, int ID, boolean isThink);
    }
}
