/*
 * Declares the live-activity contract: an argument-free request, a model call returning
 * ZYLiveActive through a callback, and a view with display, toast, loading and error methods.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLiveActive;

public class LiveActiveContract {
    public interface LiveActiveModel {
        void queryLiveActive(ResultCallback<ZYLiveActive> callback);
    }

    public interface LiveActiveView {
        void showLiveActive(ZYLiveActive data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface LiveActivePresenter {
        void requestLiveActive();
    }
}
