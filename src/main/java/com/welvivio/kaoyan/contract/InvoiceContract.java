/*
 * Invoice contract: the presenter submits an application or asks for the list, and the model
 * performs the same two requests with a ResultCallback. The view receives a ZYKaifapiaoBean or a
 * ZYKaifapiaoListBean, plus loading, error and message feedback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYKaifapiaoBean;
import com.welvivio.kaoyan.been.ZYKaifapiaoListBean;

/**
 * 发票的接口
 */

public class InvoiceContract {
    public interface InvoiceView {
        void showLoading();

        void hideLoading();

        void showError(String info);

        void showInvoiceList(ZYKaifapiaoListBean zyKaifapiaoBeen);

        void showMessage(String msg);

        void showInvoice(ZYKaifapiaoBean invoice);
    }

    public interface InvoiceModel {
        // 获取发票请求
        void requestInvoiceApply(int userid, String invoiceHead, String number, int amount, String email, String postAddressId, String receivingName, ResultCallback<ZYKaifapiaoBean> result);

        // 获取发票列表
        void requestInvoiceList(ResultCallback<ZYKaifapiaoListBean> result);

    }

    public interface InvoicePresenter {
        // 发票申请
        void submitInvoiceApply(int userId , String invoiceHead, String number, int amount, String email, String postAddressId, String receivingName);
        // 获取发票列表
        void loadInvoiceList();
    }
}
