/*
 * Requests Wx pay info for one order through a PayApiImpl model, sending the order number fixed at
 * construction together with the two HuaBei arguments. The reply handling matches the AliPay
 * presenter. The indicator is hidden, the request is sent, and the indicator is shown again on
 * reply. The success path then handles a null body, a "false" result with code "100", a "false"
 * result with any other code, or passes the whole reply to showWxPayInfo.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.PayApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYOrderPayWxInfo;
import com.welvivio.kaoyan.contract.WxPayContract;

public class WxPayPresenterImpl implements WxPayContract.Presenter {


    WxPayContract.View view;

    private String orderNo;

    WxPayContract.Model model;

    public WxPayPresenterImpl(WxPayContract.View mView, String orderNo) {
        this.view = mView;
        this.orderNo = orderNo;
        this.model = new PayApiImpl();
    }

    @Override
    public void submitWxPay(String isHuaBei, String huaBeiNumber) {
        view.hideLoading();
        model.requestWxPayInfo(orderNo, isHuaBei, huaBeiNumber, new ResultCallback<ZYOrderPayWxInfo>() {
            @Override
            public void onSuccess(ZYOrderPayWxInfo spContent) {
                view.showLoading();
                if (spContent != null){
                    // A null result does not equal "false", so it is treated as success.
                    if ("false".equals(spContent.getResult())) {
                        if ("100".equals(spContent.getErrCode())){
                            view.showError(spContent.getErrMsg());
                        }else {
                            view.showToast(spContent.getErrMsg());
                        }
                    }else {
                        view.showWxPayInfo(spContent);
                    }
                }else {
                    // A null reply gets a toast with a fixed message.
                    view.showToast("暂无数据");
                }
            }
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }
        });

    }

}
