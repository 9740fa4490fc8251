/*
 * Declares the interfaces for fetching payment parameters. The no-argument request has a Model
 * counterpart whose ZYWeiXinPayParms result goes to showWeiXinPayParams, and the View reports
 * problems through showError or showPayFailure.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYWeiXinPayParms;

public class WeiXinPayContract {

    public interface Presenter {
        void requestWeiXinPay();
    }

    public interface View{
        void showError(String errorMsg);
        void showWeiXinPayParams(ZYWeiXinPayParms zyWeiXinPayParms);
        void showPayFailure(String msg);
    }

    public interface Model{
        void loadWeiXinPayParams(ResultCallback<ZYWeiXinPayParms> callback);
    }

}
