/*
 * Declares the DaiJinQuan contract: a single argument-free request, a model call that returns
 * ZYDaiJinQuan through a callback, and a view with display, toast, loading and error methods.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYDaiJinQuan;

public class DaiJinQuanContract {
    public interface DaiJinQuanModel {
        void queryDaiJinQuan(ResultCallback<ZYDaiJinQuan> callback);
    }

    public interface DaiJinQuanView {
        void showDaiJinQuan(ZYDaiJinQuan data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface DaiJinQuanPresenter {
        void requestDaiJinQuan();
    }
}
