/*
 * Declares the view, model and presenter interfaces for creating an order from an int ID and a
 * float price, with the result shown as ZYCreateOrderBean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCreateOrderBean;

public class CreateOrderContract {
    public interface View {
        void showCreateOrder(ZYCreateOrderBean pZYCreateOrderBean);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showToast(String msg);
    }

    public interface Model{
        void requestCreateOrder(int id, float price,ResultCallback<ZYCreateOrderBean>callback);
    }

    public interface Presenter{
        void submitCreateOrder(int ID, float price);
    }
}
