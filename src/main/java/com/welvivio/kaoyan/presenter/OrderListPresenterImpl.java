/*
 * Serves an order and invoice screen with three requests to an InvoiceOrderApi model: the order
 * list for the type fixed at construction, the list for a status value, and the invoice price for
 * a type. The two list methods differ only in the model call and both end in showOrderList, so the
 * view gets the same callback from each. Each method follows the same order: hideLoading, the
 * request, then showLoading on reply. Error code "100" then goes to showError, a non-empty message
 * to a toast, and anything else as data to the view.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.InvoiceOrderApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYInvoicePrise;
import com.welvivio.kaoyan.contract.OrderInvoiceContract;

import java.util.List;

public class OrderListPresenterImpl implements OrderInvoiceContract.Presenter {

    private OrderInvoiceContract.View view;

    private OrderInvoiceContract.Model model;

    /**
     * Order type sent on every loadInvoice call; it is set only in the constructor.
     */
    private int orderType;

    public OrderListPresenterImpl(int type, OrderInvoiceContract.View view) {
        this.view = view;
        this.orderType =type;
        model = new InvoiceOrderApi();
    }

    @Override
    public void loadInvoice() {
        view.hideLoading();
        model.requestOrderList(orderType,new ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<OrderBeen>> spContent) {
                view.showLoading();
                if (spContent.getErrCode() != null && spContent.getErrCode().equals("100")){
                    view.showError(spContent.getErrMsg());
                }else if (spContent.getErrMsg() != null && !TextUtils.isEmpty(spContent.getErrMsg())){
                    view.showToast(spContent.getErrMsg());
                }else {

                    // Only the unwrapped list goes to the view, not the wrapper.
                    view.showOrderList(spContent.getResultData());
                }
            }
        });
    }

    @Override
    public void loadInvoicePrice(String invoiceType) {
        view.hideLoading();
        model.requestInvoicePrice(invoiceType,new ResultCallback<ZYInvoicePrise>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }

            @Override
            public void onSuccess(ZYInvoicePrise spContent) {
                view.showLoading();
                // A null reply returns after showLoading, so the indicator is restored but nothing
                // else happens.
                if (spContent == null) {
                    return;
                }
                if (spContent.getErrCode() != null && spContent.getErrCode().equals("100")){
                    view.showError(spContent.getErrMsg());
                }else if (spContent.getErrMsg() != null && !TextUtils.isEmpty(spContent.getErrMsg())){
                    view.showToast(spContent.getErrMsg());
                }else {
                    // The whole ZYInvoicePrise bean is shown rather than an unwrapped field.
                    view.showInvoicePrice(spContent);
                }
            }
        });
    }

    @Override
    public void loadOrderList(int invoiceIojList) {
        view.hideLoading();
        // The int argument goes unchanged to requestOrderListByStatus; the reply is handled
        // exactly as in loadInvoice.
        model.requestOrderListByStatus(invoiceIojList,new ResultCallback<ZYBaseHttpObjectBean<List<OrderBeen>>>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<OrderBeen>> spContent) {
                view.showLoading();
                if (spContent.getErrCode() != null && spContent.getErrCode().equals("100")){
                    view.showError(spContent.getErrMsg());
                }else if (spContent.getErrMsg() != null && !TextUtils.isEmpty(spContent.getErrMsg())){
                    view.showToast(spContent.getErrMsg());
                }else {

                    view.showOrderList(spContent.getResultData());
                }
            }
        });
    }

}
