/*
 * Submits a new order for a goods id and a coupon value through an OrderCreateApi model and
 * reports the outcome to the view. The model field is typed as the concrete OrderCreateApi rather
 * than a contract interface. In both callbacks the indicator is shown again only after the view
 * has been updated.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.OrderCreateApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCreateOrderBean;
import com.welvivio.kaoyan.contract.CreateOrderContract;

public class CreateOrderPresenterImpl implements CreateOrderContract.Presenter {

    private CreateOrderContract.View view;
    private OrderCreateApi model;


    public CreateOrderPresenterImpl(CreateOrderContract.View view) {
        this.view = view;
        this.model = new OrderCreateApi();
    }

    @Override
    public void submitCreateOrder(int goodId, float couponCode) {
        view.hideLoading();
        model.requestCreateOrder(goodId, couponCode, new ResultCallback<ZYCreateOrderBean>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showToast(errorMessage);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYCreateOrderBean spContent) {
                String errCode = spContent.getErrCode();
                String errMsg = spContent.getErrMsg();
                // Calling equalsIgnoreCase on the literal tolerates a null code. After that, any
                // non-empty message takes priority, so the order is shown only when errMsg is null
                // or empty.
                if ("100".equalsIgnoreCase(errCode)) {
                    view.showError(errMsg);
                } else if (!TextUtils.isEmpty(errMsg)) {
                    view.showToast(errMsg);
                } else {
                    view.showCreateOrder(spContent);
                }
                view.showLoading();
            }
        });
    }


}
