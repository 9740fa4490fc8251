/*
 * Declares the view, model and presenter interfaces for fetching ZYCommonBean data, either as
 * plain info or by sort and flag.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;

public class CommonDataContract {
    public interface View {
        /**
         * Takes the same viewID2 parameter that loadCommonData receives, alongside the result.
         */
        void showCommonData(ZYCommonBean pZYCommonBean, int viewID2);

        void showToast(String msg);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);
    }

    public interface Model{
        void requestCommonInfo(ResultCallback<ZYCommonBean> callback);

        void requestCommonData(int sort, int flag, ResultCallback<ZYCommonBean> callback);
    }

    public interface Presenter{
        void loadCommonData(int num, int viewID2);
        void getData();
    }
}
