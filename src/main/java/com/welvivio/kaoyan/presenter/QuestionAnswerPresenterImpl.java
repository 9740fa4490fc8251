/*
 * Submits answers, together with payment, order, user, message, phone and address details, through
 * a QuestionModel, then reports the outcome to the view. The list of answer maps is forwarded
 * unchanged. A reply with errCode "100" goes to showError; every other reply, including a null
 * one, goes to showAnswer; a failed request is toasted.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.contract.AnswerContract;
import com.welvivio.kaoyan.api.QuestionModel;

import java.util.List;
import java.util.Map;

public class QuestionAnswerPresenterImpl implements AnswerContract.Presenter{

    private AnswerContract.View view;
    private AnswerContract.Model model;

    public QuestionAnswerPresenterImpl(AnswerContract.View view) {
        this.view = view;
        this.model = new QuestionModel();
    }

    @Override
    public void requestAnswer(List<Map<String, String>> answerMap, String payType, String orderId,
                              String userCode, String leaveMessage, String mobileNo, String address) {

        model.loadAnswer(answerMap, payType, orderId, userCode, leaveMessage, mobileNo, address, new ResultCallback<ZYQuestionAnsterBeen>() {
            @Override
            public void onSuccess(ZYQuestionAnsterBeen data) {
                // 返回数据不为空且errCode为100的时候，显示错误信息
                if(data != null && data.getErrCode() != null && data.getErrCode().equals("100")){
                    view.showError(data.getErrMsg());
                }else{
                    // A message on a reply with any code other than "100" is not checked here, so
                    // showAnswer receives it as part of the bean.
                    view.showAnswer(data);
                }

            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
            }
        });
    }
}
