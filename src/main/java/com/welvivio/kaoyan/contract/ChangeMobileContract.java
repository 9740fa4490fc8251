package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class ChangeMobileContract {
    public interface View{
        void showChangeMobileResult(ZYZhaoHuiPassword pZYZhaoHuiPassword);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showToast(String msg);
    }

    public interface Model{
        void requestChangeMobile(String mobile, String code,ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface Presenter{
        /**
         * Takes no arguments. The mobile and code that requestChangeMobile needs are not
         * passed in here.
         */
        void submitChangeMobile();
    }
}
