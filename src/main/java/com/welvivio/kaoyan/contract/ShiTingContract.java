/*
 * Declares the ShiTing contract: the model fetches ZYShiTing for an id and an epClassesId, and the
 * presenter request takes the same two ints in the same order.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShiTing;

public class ShiTingContract {
    public interface ShiTingModel {
        void queryShiTing(int id, int epClassesId, ResultCallback<ZYShiTing> callback);
    }

    public interface ShiTingView {
        void showShiTing(ZYShiTing data);
        void showToast(String message);
        /**
         * showWarning sits beside showToast. This view has no showError.
         */
        void showWarning(String message);
        void showLoading();
        void hideLoading();
    }

    public interface ShiTingPresenter {
        void requestShiTing(int id, int epClassesId);
    }
}
