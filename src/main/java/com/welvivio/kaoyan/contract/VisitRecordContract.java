/*
 * Declares the view, model and presenter interfaces for a paged list of visit records, requested
 * by page and shown as ZYHuiFang.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYHuiFang;

public class VisitRecordContract {
    public interface View{
        void showVisitRecords(ZYHuiFang pZYHuiFang);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);
    }

    public interface Model{

        void requestVisitRecords(int pageIndex, ResultCallback<ZYHuiFang> callback);
    }

    public interface Presenter{
        void loadVisitRecords(int page);
    }
}
