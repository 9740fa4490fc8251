/*
 * Declares the TiKu selection contract with four model calls, each keyed by one int id. Three
 * return ZYChooseTiKu and one returns ZYCommonClassBean, and the view has one display method for
 * each of the two types.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;

public class TiKuChooseContract {
    public interface TiKuChooseModel {
        void queryTiKu(int id, ResultCallback<ZYChooseTiKu> callback);
        void queryTiKuList(int id, ResultCallback<ZYChooseTiKu> callback);
        void queryTiKuDetail(int id, ResultCallback<ZYChooseTiKu> callback);
        void queryCommonClass(int id, ResultCallback<ZYCommonClassBean> callback);
    }

    public interface TiKuChooseView {
        /**
         * The view's only method taking ZYChooseTiKu, the type that queryTiKu, queryTiKuList and
         * queryTiKuDetail all return.
         */
        void showTiKu(ZYChooseTiKu data);
        void showCommonClass(ZYCommonClassBean data);
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void showError(String error);
    }

    /**
     * Each request takes a single int, just as each model query needs a single id.
     */
    public interface TiKuChoosePresenter {
        void requestTiKu(int privacyUserId);
        void requestTiKuList(int privacyUserId);
        void requestTiKuDetail(int privacyUserId);
        void requestCommonClass(int privacyUserId);
    }
}
