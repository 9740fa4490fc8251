/*
 * Declares the view, model and presenter interfaces for a paged history list, whose Presenter and
 * Model take the same page, pageSize and sort ints.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYHistory;

public class HistoryContract {
    public interface View{
        void showHistory(ZYHistory pZYHistory);

        void showLoading();
        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);

    }

    public interface Model{

        void requestHistory(int page, int pageSize, int sort, ResultCallback<ZYHistory> callback);
    }

    public interface Presenter{

        void loadHistory(int page, int pageSize, int sort);
    }
}
