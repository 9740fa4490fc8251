/*
 * Declares the ZhuanLian contract: an argument-free request, a model call returning ZYZhuanLian
 * through a callback, and a view with display, toast, loading and error methods.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhuanLian;

public class ZhuanLianContract {
    public interface ZhuanLianModel {
        void queryZhuanLian(ResultCallback<ZYZhuanLian> callback);
    }

    public interface ZhuanLianView {
        void showZhuanLian(ZYZhuanLian data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface ZhuanLianPresenter {
        void requestZhuanLian();
    }
}
