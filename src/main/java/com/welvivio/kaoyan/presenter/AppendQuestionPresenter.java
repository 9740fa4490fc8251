/*
 * Sends a question built from labels, extra key-value maps, a type, a title and content to the
 * question model, then routes the reply to the view. The constructor fixes all of these inputs, so
 * each requestQuestion call resubmits the same fields and only the uuid varies. Each callback
 * calls view.showLoading first, then picks one of showToast, showError or showQuestion.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.AskQuestionRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestion;
import com.welvivio.kaoyan.contract.QuestionDetailContract;

import java.util.List;
import java.util.Map;

public class AppendQuestionPresenter implements QuestionDetailContract.QuestionDetailPresenter {
    private QuestionDetailContract.QuestionDetailView view;
    private List<String> labels;
    private List<Map<String, String>> extras;
    private int type;
    private String title, content;
    private QuestionDetailContract.QuestionDetailModel model;

    public AppendQuestionPresenter(List<String> labels, List<Map<String, String>> extras, int type, String title, String content,
                                 QuestionDetailContract.QuestionDetailView view) {
        this.view = view;
        this.labels = labels;
        this.extras = extras;
        this.type = type;
        this.title = title;
        this.content = content;

        // The model is always a new AskQuestionRequest; the constructor takes no model argument.
        model = new AskQuestionRequest();
    }

    @Override
    public void requestQuestion(String uuid) {
        model.queryQuestion(labels, extras, type, title, content, uuid, new ResultCallback<ZYAskQuestion>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYAskQuestion data) {
                view.showLoading();
                // Error code "100" is its own case and goes to showError, not to a toast.
                if (data.geterrCode() != null && data.geterrCode().equals("100")) {
                    view.showError(data.geterrMsg());
                    return;
                }
                // A message becomes a toast only when the code is not "0". For example, code "0"
                // with message "ok" falls through to showQuestion.
                if (data.geterrMsg() != null && !TextUtils.isEmpty(data.geterrMsg()) && !"0".equals(data.geterrCode())) {
                    view.showToast(data.geterrMsg());
                    return;
                }
                view.showQuestion(data);
            }
        });
    }

}
