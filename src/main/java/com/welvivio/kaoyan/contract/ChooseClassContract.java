/*
 * Declares the view, model and presenter interfaces for choosing a class on an order, with status,
 * detail and list requests, each keyed by an int orderID.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYChooseClass;

/**
 * 功能描述：选班
 */

public class ChooseClassContract {

    public interface View{

        void showClassList(ZYChooseClass pZYChooseClass);

        void showClassDetail(ZYChooseClass pZYChooseClass);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showToast(String msg);

    }

    public interface Model{

        /**
         * All three requests return ZYChooseClass, while the View has only list and detail methods
         * and none for status.
         */
        void  requestClassStatus(int orderID, ResultCallback<ZYChooseClass> callback);

        void requestClassDetail(int orderID, ResultCallback<ZYChooseClass> callback);

        void requestClassList(int orderID, ResultCallback<ZYChooseClass> callback);
    }

    public interface Presenter{
        void loadClassStatus(int orderID);

        void loadClassDetail(int orderID);

        void loadClassList(int orderID);
    }
}
