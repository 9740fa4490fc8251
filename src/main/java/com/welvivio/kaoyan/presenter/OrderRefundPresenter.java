/*
 * Presenter for order refunds. Its three methods call an OrderRefundApiImpl model and send every
 * non-null reply to the same view.showRefund, with a second argument of 1, 2 or 3 that differs per
 * method. All three replies share one bean type, so that integer is what separates them at the
 * view. loadRefundDetail and submitRefundRequest call hideLoading first. All three methods call
 * showLoading on both failure and success, and a failure also shows the callback's message as a
 * toast.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.OrderRefundApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderRefundBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.OrderRefundContract;

public class OrderRefundPresenter implements OrderRefundContract.Presenter {
    private OrderRefundContract.View view;
    private OrderRefundContract.Model model;

    public OrderRefundPresenter(OrderRefundContract.View view) {
        this.view = view;
        this.model = new OrderRefundApiImpl();
    }

    @Override
    public void loadRefundDetail(String orderID, String refundID) {
        // This calls requestRefund with both ids, and its reply is tagged 1.
        view.hideLoading();
        model.requestRefund(orderID, refundID, new ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<OrderRefundBeen> zyBaseHttpObjectBean) {
                // showLoading runs before the null check, so a null reply still triggers
                // showLoading but no showRefund call.
                view.showLoading();
                if (zyBaseHttpObjectBean != null) {
                    view.showRefund(zyBaseHttpObjectBean, 1);
                }
            }
        });
    }

    @Override
    public void submitRefundRequest(String userName, String userPhone, String textReason, String weChat, String realName, String subjectID, String orderID) {
        view.hideLoading();
        // All seven form fields go to requestRefundSubmit in the order received, with no
        // empty-value checks here. The reply is tagged 2.
        model.requestRefundSubmit(userName, userPhone, textReason, weChat, realName, subjectID, orderID, new ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<OrderRefundBeen> zyBaseHttpObjectBean) {
                view.showLoading();
                if (zyBaseHttpObjectBean != null) {
                    view.showRefund(zyBaseHttpObjectBean, 2);
                }
            }
        });
    }

    @Override
    public void submitRefund(String orderID, String userID) {
        // This calls requestRefundDetail with orderID and userID and tags the reply 3. No
        // hideLoading comes before it, but both callbacks still call showLoading.
        model.requestRefundDetail(orderID, userID, new ResultCallback<ZYBaseHttpObjectBean<OrderRefundBeen>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<OrderRefundBeen> zyBaseHttpObjectBean) {
                view.showLoading();
                if (zyBaseHttpObjectBean != null) {
                    view.showRefund(zyBaseHttpObjectBean, 3);
                }
            }
        });
    }
}
