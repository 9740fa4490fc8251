/*
 * Declares the class-list contract, where queryClasses pages ZYClass results for an id and reports
 * them through a ResultCallback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClass;

public class ClassContract {
    public interface ClassModel {
        void queryClasses(int id, int page, ResultCallback<ZYClass> callback);
    }

    public interface ClassView {
        void showClasses(ZYClass data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);

        /**
         * Takes a plain int separate from showClasses, so a count can be shown without the full
         * ZYClass.
         */
        void showClassCount(int data);
    }

    public interface ClassPresenter {
        void requestClasses(int id);
    }
}
