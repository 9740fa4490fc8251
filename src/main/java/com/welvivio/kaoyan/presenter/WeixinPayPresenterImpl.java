/*
 * Fetches WeChat Pay parameters through a WeiXinPayModel and routes the reply: errCode "100" goes
 * to showError, any other non-empty message goes to showPayFailure, and only a reply with no
 * message reaches showWeiXinPayParams. A failed request also ends in showPayFailure, so the view
 * handles both reply errors and transport failures through one method.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYWeiXinPayParms;
import com.welvivio.kaoyan.contract.WeiXinPayContract;
import com.welvivio.kaoyan.api.WeiXinPayModel;

public class WeixinPayPresenterImpl implements WeiXinPayContract.Presenter{

    private WeiXinPayContract.View view;
    private WeiXinPayContract.Model model;

    public WeixinPayPresenterImpl(WeiXinPayContract.View view) {
        this.view = view;
        this.model = new WeiXinPayModel();
    }

    @Override
    public void requestWeiXinPay() {
        model.loadWeiXinPayParams(new ResultCallback<ZYWeiXinPayParms>() {
            @Override
            public void onSuccess(ZYWeiXinPayParms data) {
                //  判断errorcode码
                if(data.getErrCode() != null && data.getErrCode().equals("100")){
                    view.showError(data.getErrMsg());
                }else if(data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())){
                    // Example: code "7" with message "expired" lands here rather than showing the
                    // pay parameters.
                    view.showPayFailure(data.getErrMsg());
                }else{
                    view.showWeiXinPayParams(data);
                }

            }

            @Override
            public void onFailure(String msg) {
                view.showPayFailure(msg);
            }

        });
    }
}
