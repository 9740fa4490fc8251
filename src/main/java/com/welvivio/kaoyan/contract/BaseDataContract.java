package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;

/**
 * There is no Model interface here. View receives a raw ZYBaseHttpObjectBean and has no
 * showError.
 */
public class BaseDataContract {
    public interface View{
        void showData(ZYBaseHttpObjectBean pTypeBeens);

        void showToast(String msg);

        void showLoading();
        void hideLoading();
    }

    public interface Presenter{

        void loadData(int url, String newsId);

    }
}
