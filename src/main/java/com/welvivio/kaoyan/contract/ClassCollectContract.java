/*
 * Declares the class-collection contract: the model pages its ZYClassShouCan results by an int
 * page and answers through a callback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClassShouCan;

public class ClassCollectContract {
    public interface ClassCollectModel {
        void queryCollect(int classId, int categoryId, int page, ResultCallback<ZYClassShouCan> callback);
    }

    public interface ClassCollectView {
        void showCollect(ZYClassShouCan data);
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void showError(String error);
    }

    public interface ClassCollectPresenter {
        /**
         * The presenter takes a collectStatus but no page, while queryCollect takes a page and no
         * status.
         */
        void requestCollect(int collectStatus, int classId, int categoryId);
    }
}
