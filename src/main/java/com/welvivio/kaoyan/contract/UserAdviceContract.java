/*
 * Declares the interfaces for submitting feedback text. Presenter and Model share
 * submitAdvice(content), with the Model adding a callback whose ZYUserAdviceBean matches
 * showAdviceResult.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYUserAdviceBean;

public class UserAdviceContract {
    public interface Presenter {
        void submitAdvice(String content);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void showAdviceResult(ZYUserAdviceBean bean);
        void showToast(String msg);
    }

    public interface Model{
        void submitAdvice(String content, ResultCallback<ZYUserAdviceBean> callback);
    }
}
