package com.welvivio.kaoyan.net;

/**
 * What an immersive-status-bar screen shows for a request: a toast, the loading state, an error,
 * and its status bar style.
 */
public interface ChooseTiKuContract {

    void showToast(String msg);

    void showLoading();

    void hideLoading();

    void showError(String msg);

    void setStatusBar();
}
