/*
 * Declares the interfaces for fetching a privacy policy and agreeing to it, both keyed by appId
 * and policyId. Each load has its own bean and its own View show method.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAgreePrivacyBean;
import com.welvivio.kaoyan.been.ZYPrivacyPolicyBean;

/**
 * 隐私政策
 */
public class PrivacyPolicyContract {

    public interface Presenter {
        void requestPrivacyPolicy(String appId,String policyId);
        void requestAgreePrivacy(String appId,String policyId);
    }

    /**
     * The View has no loading, toast or error hooks, only the two result methods.
     */
    public interface View{
        void showPrivacyPolicy(ZYPrivacyPolicyBean zyPrivacyPolicyBean);
        //同意隐私政策
        void showAgreePrivacy(ZYAgreePrivacyBean zyPrivacyPolicyBean);
    }

    public interface Model{
        void loadPrivacyPolicy(String appId,String policyId, ResultCallback<ZYPrivacyPolicyBean> callback);
        void loadAgreePrivacy(String appId,String policyId,ResultCallback<ZYAgreePrivacyBean> callback);
    }
}
