/*
 * Declares the SMS-code contract: requestSmsCode and querySmsCode take the same phone and int
 * timestamp, the model answers with ZYSmsBean, and the view extends BaseView.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYSmsBean;
import com.welvivio.kaoyan.net.BaseView;

public class SmsCodeContract {
    public interface SmsCodeModel {
        void querySmsCode(String phone, int timestamp, ResultCallback<ZYSmsBean> callback);
    }

    public interface SmsCodeView extends BaseView {
        void showSmsCode(ZYSmsBean data);
    }

    public interface SmsCodePresenter {
        void requestSmsCode(String phone, int timestamp);
    }
}
