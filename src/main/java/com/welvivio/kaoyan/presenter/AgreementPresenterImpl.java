/*
 * Fetches agreement text through an AgreementModel and passes it to the view. requestAgreement
 * forwards its address code and order id and shows whatever bean comes back.
 * requestAgreementByType sends a single code to the model's type lookup.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAgreementBean;
import com.welvivio.kaoyan.contract.AgreementContract;
import com.welvivio.kaoyan.api.AgreementModel;

public class AgreementPresenterImpl implements AgreementContract.Presenter{

    private AgreementContract.View view;
    private AgreementContract.Model model;

    public AgreementPresenterImpl(AgreementContract.View view) {
        this.view = view;
        this.model = new AgreementModel();
    }

    @Override
    public void requestAgreement(String addressCode, String orderid) {
        model.loadAgreement(addressCode, orderid, new ResultCallback<ZYAgreementBean>() {
            @Override
            public void onSuccess(ZYAgreementBean data) {
                view.showAgreement(data);
            }

            @Override
            public void onFailure(String msg) {
                // A failed load still reaches the view, as a null bean, so showAgreement has to
                // accept null to present the failure.
                view.showAgreement(null);
            }
        });
    }



    @Override
    public void requestAgreementByType(String code) {
        model.loadAgreementByType(code, new ResultCallback<ZYAgreementBean>() {

            @Override
            public void onSuccess(ZYAgreementBean data) {
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
