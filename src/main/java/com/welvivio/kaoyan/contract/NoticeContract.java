package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.InsertMessAgeBean;
import com.welvivio.kaoyan.been.ZYAppNoticeBean;

public class NoticeContract {

    public interface Presenter {
        /**
         * page and size are both ints, so a swapped call compiles. The order must match
         * loadNotices.
         */
        void requestNotices(int page,int size);

        void requestInsertMessage(int delType);
    }


    /**
     * View has no showError, so messages go through showToast or showToast3.
     */
    public interface View{
        void showLoading();
        void hideLoading();
        void showNotices(ZYAppNoticeBean appNoticeBean);
        void showToast(String msg);

        void showInsertResult(InsertMessAgeBean bean);

        void showToast3(String msg);
    }

    public interface Model{
        void loadNotices(int page, int size, ResultCallback<ZYAppNoticeBean> callback);

        void insertMessage(int shanchuid, ResultCallback<InsertMessAgeBean> callback);
    }

}
