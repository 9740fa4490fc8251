/*
 * Declares the view, model and presenter interfaces for a paged list of paper records, requested
 * by an int pageIndex and shown as ZYAllPaperRecord.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;

/**
 * 功能描述：试卷记录
 */

public class PaperRecordContract {
    public interface View{
        void showPaperRecords(ZYAllPaperRecord pAllPaperRecord);

        void showLoading();
        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);
    }

    public interface Model{

        void requestPaperRecords(int pageIndex, ResultCallback<ZYAllPaperRecord> callback);
    }

    public interface Presenter{

       void loadPaperRecords(int pageIndex);
    }
}
