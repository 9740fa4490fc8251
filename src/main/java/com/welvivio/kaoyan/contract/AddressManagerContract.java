/*
 * Groups the presenter, view and model interfaces for shipping addresses. Each Model load returns
 * a ZYAddressManager through ResultCallback, and every View show method takes that same bean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAddressManager;

/**
 * 收货地址
 */
public class AddressManagerContract {

    public interface Presenter {
        void requestAddressList();
        void requestAddressDetail();
        void requestDefaultAddress();
    }

    public interface View{
        void showAddressList(ZYAddressManager zyAddressManager);
        void showAddressDetail(ZYAddressManager zyAddressManager);
        void showDefaultAddress(ZYAddressManager zyAddressManager);
        void showToast(String error);
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
    }

    public interface Model{
        /**
         * The Presenter's requestAddressList takes no arguments, yet this load needs a
         * questionnaire_id and a page.
         */
        void loadAddressList(int questionnaire_id,int page,ResultCallback<ZYAddressManager> callback);
        void loadAddressDetail(int id,ResultCallback<ZYAddressManager> callback);
        void loadDefaultAddress(ResultCallback<ZYAddressManager> callback);
    }

}
