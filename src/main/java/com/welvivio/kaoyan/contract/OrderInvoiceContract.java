/*
 * Declares the view, model and presenter interfaces for a user's course orders and the invoice
 * price. Order lists arrive wrapped in ZYBaseHttpObjectBean, while showOrderList takes the bare
 * list; the invoice price passes through as ZYInvoicePrise.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYInvoicePrise;

import java.util.List;

/**
 * 功能描述：我的课程订单 和 发票
 */

public class OrderInvoiceContract {
    public interface View {

        void showOrderList(List<OrderBeen> pBeansBeens);

        void showInvoicePrice(ZYInvoicePrise pZYInvoicePrise);

        void showLoading();

        void hideLoading();

        /**
         * Takes a BaseResponse, unlike the other View methods, which take beans or messages.
         */
        void attachPresenter(BaseResponse response);

        void showError(String msg);

        void showToast(String msg);
    }

    public interface Model{

        void requestOrderList(int page, ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>> callback);

        /**
         * Filters by an int type rather than by page.
         */
        void requestOrderListByStatus(int type, ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>> callback);

        void requestInvoicePrice(String token, ResultCallback<ZYInvoicePrise> callback);

    }

    public interface Presenter{
        void loadOrderList(int page);

        void loadInvoice();

        void loadInvoicePrice(String token);

    }
}
