/*
 * Fetches the privacy policy for a version and app name, and records the user's agreement for a
 * version with a save mark, both through a PrivacyAgreementModel. Each success hands its bean
 * unchanged to its own view method. The view hears nothing when either request fails.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAgreePrivacyBean;
import com.welvivio.kaoyan.been.ZYPrivacyPolicyBean;
import com.welvivio.kaoyan.contract.PrivacyPolicyContract;
import com.welvivio.kaoyan.api.PrivacyAgreementModel;

public class PrivacyPresenterImpl implements PrivacyPolicyContract.Presenter{

    private PrivacyPolicyContract.View view;
    private PrivacyPolicyContract.Model model;

    public PrivacyPresenterImpl(PrivacyPolicyContract.View view) {
        this.view = view;
        this.model = new PrivacyAgreementModel();
    }

    @Override
    public void requestPrivacyPolicy(String version, String appName) {
        model.loadPrivacyPolicy(version, appName, new ResultCallback<ZYPrivacyPolicyBean>() {
            @Override
            public void onSuccess(ZYPrivacyPolicyBean data) {
                // No error-code check is made, so any checking of the bean's contents is left to
                // the view.
                view.showPrivacyPolicy(data);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    @Override
    public void requestAgreePrivacy(String version, String saveMark) {
        model.loadAgreePrivacy(version, saveMark, new ResultCallback<ZYAgreePrivacyBean>() {
            @Override
            public void onSuccess(ZYAgreePrivacyBean data) {
                // As with the policy reply, the agreement bean goes to the view as returned.
                view.showAgreePrivacy(data);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
