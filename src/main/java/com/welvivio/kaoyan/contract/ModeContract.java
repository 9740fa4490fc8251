/*
 * Mode contract: loadMode has the same key, user and type id strings as requestMode, which answers
 * with a plain BaseResponse. requestModeList returns a ZYModeBean, and the view shows its
 * ResultDataBean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.net.BaseView;

public class ModeContract {
    public interface ModeView extends BaseView {
        void showMode(ZYModeBean.ResultDataBean zyModeBean);

        void showModeResult(BaseResponse result, String msg);
    }
    public interface ModeModel {
        void requestMode(String keyId, String userId, String typeId, ResultCallback<BaseResponse> resultCallback);

        void requestModeList(String userno, ResultCallback<ZYModeBean> resultCallback);

    }

    public interface ModePresenter {
        void loadMode(String keyId, String userId, String typeId);

        /**
         * Takes a boolean flag, unlike the string ids of loadMode.
         */
        void setModeEnabled(String userid , boolean isOpen);

    }
}
