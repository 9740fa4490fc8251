package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.net.BaseView;

/**
 * MVP contract for the learning-manager apply flow. Model, view and presenter implementations each
 * depend only on these interfaces.
 */
public class LearningManagerContract2 {
    public interface LearningManagerModel {
        /**
         * Model results come wrapped in ZYBaseHttpObjectBean, but the view methods take the
         * unwrapped beans, so the wrapper has to be opened between the two.
         */
        void queryApplyInfo(String displayOrderId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        void submitApply(String realName, String serviceTel, String serviceEmail, String invoiceTitle, String remark, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        void queryApplyDetails(String displayOrderId, String statusTab, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
    }

    public interface LearningManagerView extends BaseView {
        void showApplyInfo(ZYLearningManagerApplyServiceBeen data);
        void showApplyResult(ZYLearningManagerApplyServiceBeen data);
        void showApplyDetails(ZYLearningManagerDetailsBeen data);
    }

    public interface LearningManagerPresenter {
        void requestApplyInfo(String displayOrderId);
        /**
         * requestApply takes the same five strings as submitApply, in the same order, without the
         * callback.
         */
        void requestApply(String realName, String serviceTel, String serviceEmail, String invoiceTitle, String remark);
        void requestApplyDetails(String displayOrderId, String statusTab);
    }
}
