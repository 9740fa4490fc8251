/*
 * Declares the interfaces for a lite service with an initialization step, keyed by phone, channel,
 * os and application id, and an application step. Both Model results come wrapped in
 * BaseTencentLiteBean from an imported bean package. showApplyResult also takes a String type,
 * which neither applyTencentLite signature carries.
 */
package com.welvivio.kaoyan.contract;

import com.gartalor.tencentlite.bean.BaseTencentLiteBean;
import com.gartalor.tencentlite.bean.TencentLiteApplyCallBean;
import com.gartalor.tencentlite.bean.TencentLiteInitBean;
import com.welvivio.kaoyan.base.ResultCallback;

//腾讯极速版
public class TencentLiteContract {

    public interface Presenter {
        //初始化
        void initTencentLite(String phone, String channel, String os, String applicationId);
        //申请
        void applyTencentLite(String whom,String source,String mobile,String duration,String amount,String auth_key);
    }

    /**
     * View gets the whole BaseTencentLiteBean wrapper, not only its payload.
     */
    public interface View{
        void showLoading();
        void hideLoading();
        void showError(String errorMsg);
        void showToast(String msg);
        //申请结果
        void showApplyResult(BaseTencentLiteBean<TencentLiteApplyCallBean> tencentLiteApplyCallBeanBaseTencentLiteBean, String type);
        //初始化结果
        void showInitResult(BaseTencentLiteBean<TencentLiteInitBean> tencentLiteInitBeanBaseTencentLiteBean);
    }

    /**
     * The Model's applyTencentLite takes phone, channel, os and applicationId where the
     * Presenter's takes whom, source, mobile and duration; only amount and auth_key share names
     * and positions.
     */
    public interface Model{
        //加载初始化
        void initTencentLite(String phone, String channel, String os, String applicationId, ResultCallback<BaseTencentLiteBean<TencentLiteInitBean>> callback);
        //加载申请
        void applyTencentLite(String phone, String channel, String os, String applicationId,String amount,String auth_key, ResultCallback<BaseTencentLiteBean<TencentLiteApplyCallBean>> callback);
    }
}
