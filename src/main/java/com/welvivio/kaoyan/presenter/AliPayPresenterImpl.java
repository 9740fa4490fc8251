/*
 * Runs the AliPay checkout screen for one order. Each of its three request methods passes its
 * arguments to a PayApi model and routes the asynchronous reply to the view. The order number
 * given to the constructor is shared by the pay-order and AliPay-info calls, while the HuaBei
 * stage query sends only its own arguments. Every method calls hideLoading before the request and
 * showLoading when either callback fires. Every success reply then takes one of four branches: a
 * null body, a "false" result with error code "100", a "false" result with any other code, or
 * anything else, which is passed on to the view.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.PayApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.OrderNewPayBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYOrderAliPayHuaBeiStageBeen;
import com.welvivio.kaoyan.been.ZYOrderPayAliInfo;
import com.welvivio.kaoyan.contract.AliPayContract;

import java.util.List;

public class AliPayPresenterImpl implements AliPayContract.Presenter {


    /**
     * View that every callback reports to; it is assigned once, in the constructor.
     */
    AliPayContract.View view;

    /**
     * Order number fixed at construction; requestPayOrder and requestAliPayOrder send it, but
     * requestHuaBeiStages does not.
     */
    private String orderNo;

    AliPayContract.Model model;

    public AliPayPresenterImpl(AliPayContract.View mView, String orderNo) {
        this.view = mView;
        this.orderNo = orderNo;
        // The model is always a new PayApi created here, so a caller cannot supply a different
        // one.
        this.model = new PayApi();
    }


    @Override
    public void requestHuaBeiStages(String isHuaBei, String huaBeiNumber, String channelNo) {
        view.hideLoading();
        model.requestHuaBeiStages(isHuaBei,huaBeiNumber,channelNo,new ResultCallback<ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>>>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<ZYOrderAliPayHuaBeiStageBeen>> spContent) {
                view.showLoading();
                if (spContent != null){
                    // Calling equals on the literal means a null result is not "false", so a null
                    // result, like any value other than "false", falls through to the success
                    // branch.
                    if ("false".equals(spContent.getResult())) {
                        // Error code "100" goes to showError, and any other code, including null,
                        // goes to a toast with the server message.
                        if ("100".equals(spContent.getErrCode())){
                            view.showError(spContent.getErrMsg());
                        }else {
                            view.showToast(spContent.getErrMsg());
                        }
                    }else {
                        // Only the unwrapped result list reaches the view, not the
                        // ZYBaseHttpObjectBean around it.
                        view.showHuaBeiStages(spContent.getResultData());
                    }
                }else {
                    // A null body gets a toast with a fixed message and no data.
                    view.showToast("暂无数据");
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A transport failure skips the result checks and toasts the message from the
                // model.
                view.showLoading();
                view.showToast(errorMessage);
            }
        });
    }

    /**
     * Sends the stored orderNo together with the three arguments.
     */
    @Override
    public void requestPayOrder(String isHuaBei, String huaBeiNumber, String stages) {
        view.hideLoading();
        // The success path unwraps getResultData before calling showNewPayOrder, as the stage
        // query does.
        model.requestNewPayOrder(orderNo,isHuaBei,huaBeiNumber,stages,new ResultCallback<ZYBaseHttpObjectBean<OrderNewPayBeen>>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean<OrderNewPayBeen> spContent) {
                view.showLoading();
                if (spContent != null){
                    if ("false".equals(spContent.getResult())) {
                        if ("100".equals(spContent.getErrCode())){
                            view.showError(spContent.getErrMsg());
                        }else {
                            view.showToast(spContent.getErrMsg());
                        }
                    }else {
                        view.showNewPayOrder(spContent.getResultData());
                    }
                }else {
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

    @Override
    public void requestAliPayOrder(String types, String agent, String open, String type) {
        view.hideLoading();
        model.requestAliPayInfo(orderNo,types,agent,open,type,new ResultCallback<ZYOrderPayAliInfo>() {
            @Override
            public void onSuccess(ZYOrderPayAliInfo spContent) {
                view.showLoading();
                if (spContent != null){
                    if ("false".equals(spContent.getResult())) {
                        if ("100".equals(spContent.getErrCode())){
                            view.showError(spContent.getErrMsg());
                        }else {
                            view.showToast(spContent.getErrMsg());
                        }
                    }else {
                        // The whole reply object goes to the view, because this callback's type is
                        // the info bean itself rather than a ZYBaseHttpObjectBean wrapper.
                        view.showAliPayInfo(spContent);
                    }
                }else {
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
