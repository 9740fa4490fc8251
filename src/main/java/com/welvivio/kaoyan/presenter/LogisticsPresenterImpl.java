/*
 * Loads shipment detail and the shipment list, and confirms receipt of an order, all through one
 * LogisticsModel, then routes each reply to the view. The three requests follow one pattern:
 * hideLoading before the call; then, on success, errCode "100" goes to showError, while any other
 * code shows the data, after first toasting errMsg if it is non-empty. Every callback, success or
 * failure, ends with showLoading, including a null reply, which skips the view's data methods.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYWuliuConfirmBean;
import com.welvivio.kaoyan.been.ZYWuliuDetailBean;
import com.welvivio.kaoyan.been.ZYWuliuListBean;
import com.welvivio.kaoyan.contract.LogisticsContract;
import com.welvivio.kaoyan.api.LogisticsModel;

public class LogisticsPresenterImpl implements LogisticsContract.Presenter{

    private LogisticsContract.View view;

    /**
     * Declared as the concrete class rather than the contract's Model type, so using a different
     * model means changing this field's type.
     */
    private LogisticsModel model;

    public LogisticsPresenterImpl(LogisticsContract.View view) {
        this.view = view;
        this.model = new LogisticsModel();
    }

    @Override
    public void requestLogisticsDetail(String  orderId, String itemId) {

        view.hideLoading();
        model.loadLogisticsDetail(orderId,itemId,new ResultCallback<ZYWuliuDetailBean>() {
            @Override
            public void onSuccess(ZYWuliuDetailBean data) {
                if (data != null) {
                    String errMsg = data.getErrMsg();
                    // 错误编码100，显示错误信息；其他情况，错误信息不为空时先提示，再显示详情
                    if ("100".equals(data.getErrCode())) {
                        // The literal comes first in "100".equals(...), so a null errCode counts
                        // as "not 100" instead of throwing.
                        view.showError(errMsg);
                    } else {
                        // Here a message does not block the data: code "3" with message "delayed"
                        // toasts "delayed" and then still shows the detail.
                        if (!TextUtils.isEmpty(errMsg)) {
                            view.showToast(errMsg);
                        }
                        view.showLogisticsDetail(data);
                    }
                }
                // Placed outside the null check, so showLoading runs even when data is null.
                view.showLoading();

            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                view.showLoading();
            }
        });
    }


    /**
     * 加载物流列表
     */
    @Override
    public void requestLogisticsList() {
        view.hideLoading();
        model.loadLogisticsList(new ResultCallback<ZYWuliuListBean>() {

            @Override
            public void onSuccess(ZYWuliuListBean data) {
                if (data != null) {
                    String errMsg = data.getErrMsg();
                    // 错误编码100，显示错误信息
                    if ("100".equals(data.getErrCode())) {
                        view.showError(errMsg);
                    } else {
                        if (!TextUtils.isEmpty(errMsg)) {
                            view.showToast(errMsg);
                        }
                        // Shown whenever the code is not "100", whatever the message says.
                        view.showLogisticsList(data);
                    }
                }
                view.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                view.showLoading();
            }
        });


    }

    /**
     * 确认收货
     *
     * @param orderId 订单编号
     */
    @Override
    public void requestConfirmLogistics(int orderId) {
        view.hideLoading();
        // The int order id is passed as-is, and the reply is checked with the same "100" rule as
        // the detail and list requests.
        model.confirmLogistics(orderId, new ResultCallback<ZYWuliuConfirmBean>() {
            @Override
            public void onSuccess(ZYWuliuConfirmBean data) {
                if (data != null) {
                    String errMsg = data.getErrMsg();
                    if ("100".equals(data.getErrCode())) {
                        view.showError(errMsg);
                    } else {
                        if (!TextUtils.isEmpty(errMsg)) {
                            view.showToast(errMsg);
                        }
                        view.showConfirmResult(data);
                    }
                }
                view.showLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showToast(msg);
                view.showLoading();
            }
        });
    }
}
