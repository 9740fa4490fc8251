/*
 * Declares the interfaces for fetching an agreement, either by free_time and sign or by type; both
 * Model loads yield a ZYAgreementBean, the one type showAgreement takes.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAgreementBean;

/**
 *协议
 */
public class AgreementContract {

    public interface Presenter {
        void requestAgreement(String free_time,String sign);
        void requestAgreementByType(String type);
    }

    public interface View{
        void showAgreement(ZYAgreementBean zyAgreementBean);
    }

    public interface Model{
        void loadAgreement(String free_time,String sign, ResultCallback<ZYAgreementBean> callback);
        void loadAgreementByType(String type,ResultCallback<ZYAgreementBean> callback);
    }
}
