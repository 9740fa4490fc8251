/*
 * Declares the label-loading contract: requestLabels takes no input, queryLabels returns a
 * ZYAskQuestionLabel through a callback, and the view can show labels, an alert or an error.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAskQuestionLabel;

public class AskQuestionLabelContract {
    public interface AskQuestionLabelModel {
        void queryLabels(ResultCallback<ZYAskQuestionLabel> callback);
    }

    public interface AskQuestionLabelView {
        void showLabels(ZYAskQuestionLabel data);
        void showAlert(String message);
        void showError(String error);
    }

    public interface AskQuestionLabelPresenter {
        void requestLabels();
    }
}
