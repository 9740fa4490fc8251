package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYZhaoHuiPassword;

public class ChangeMobileContract {
    public interface View{
        void showPasswordRecover(ZYZhaoHuiPassword pZYZhaoHuiPassword);

        void showLoading();

        void hideLoading();

        void showError(String msg);

        void showToast(String msg);
    }

    public interface Model{
        void requestPasswordRecover(String phone, String userType,ResultCallback<ZYZhaoHuiPassword> callback);
    }

    public interface Presenter{
        /**
         * Takes no arguments. The phone and userType that requestPasswordRecover needs are not
         * passed in here.
         */
        void submitPasswordRecover();
    }
}
