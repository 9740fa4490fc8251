/*
 * Single-request contract: loadKaoShiHistory takes no arguments, while the model's
 * requestKaoShiHistory needs an int errorUserid. The presenter therefore supplies that id itself
 * before the result reaches showKaoShiHistory.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYKaoShiHistory;

public class KaoShiHistoryContract {
    public interface KaoShiHistoryView {
        void showKaoShiHistory(ZYKaoShiHistory zyKaoShiHistory);

        void showLoading();

        void hideLoading();

        void showError(String info);

        void showMessage(String s);
    }

    public interface KaoShiHistoryModel {
        void requestKaoShiHistory(int errorUserid, ResultCallback<ZYKaoShiHistory> callback);
    }

    public interface KaoShiHistoryPresenter {
        void loadKaoShiHistory();
    }
}
