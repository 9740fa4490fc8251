package com.welvivio.kaoyan.net;

/**
 * The view side shared by the presenters: loading indicator, error and toast callbacks.
 * Presenters call hideLoading() before a request and showLoading() when the reply is in;
 * BaseActivity/BaseFragment implement the pair to match (dialog up during the request).
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showError(String errorMsg);

    void showToast(String message);
}
