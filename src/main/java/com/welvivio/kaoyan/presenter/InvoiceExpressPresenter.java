package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ExpressModel;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYInvoiceExpressBean;
import com.welvivio.kaoyan.contract.ExpressInvoiceContract;

/**
 * Presenter for fetching and displaying invoice express information.
 * This presenter interacts with the ExpressModel to fetch invoice express data
 * and updates the corresponding view accordingly.
 */
public class InvoiceExpressPresenter implements ExpressInvoiceContract.Presenter {
    private ExpressInvoiceContract.Model model;
    private ExpressInvoiceContract.View view;

    /**
     * Constructor for InvoiceExpressPresenter.
     * Initializes the presenter with the given view and creates a new instance of ExpressModel.
     *
     * @param view The view interface for presenting data related to invoice express.
     */
    public InvoiceExpressPresenter(ExpressInvoiceContract.View view) {
        this.view = view;
        this.model = new ExpressModel();
    }

    /**
     * Requests the express information for a given shipping code and order number.
     * This method hides the loading indicator on the view, fetches the data from the model,
     * and updates the view accordingly based on the response.
     *
     * @param shippingCode The shipping code for the invoice.
     * @param orderNumber  The order number associated with the invoice.
     */
    @Override
    public void requestExpressInfo(String shippingCode, String orderNumber) {
        view.hideLoading(); // Hide loading indicator

        // shippingCode and orderNumber are passed unchanged; no check for empty values happens
        // here.
        model.loadExpressInfo(shippingCode, orderNumber, new ResultCallback<ZYInvoiceExpressBean>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading(); // Show loading indicator
                view.showToast(errorMessage); // Show error message to user
            }

            @Override
            public void onSuccess(ZYInvoiceExpressBean bean) {
                view.showLoading(); // Show loading indicator
                // Order matters: code "100" is checked before errMsg. A non-empty errMsg with any
                // other code is toasted instead of being shown as express info.
                if (bean.getErrCode() != null && bean.getErrCode().equals("100")) {
                    view.showError(bean.getErrMsg()); // Show specific error message
                } else if (bean.getErrMsg() == null || TextUtils.isEmpty(bean.getErrMsg())) {
                    // With no error and an empty resultData, nothing is shown after showLoading.
                    if (!TextUtils.isEmpty(bean.getResultData())) {
                        view.showExpressInfo(bean); // Display the express information
                    }
                } else {
                    view.showToast(bean.getErrMsg()); // Show error message
                }
            }
        });
    }
}
