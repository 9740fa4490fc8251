/*
 * Declares the apply contract: the model loads an apply record, submits one and fetches a
 * directory list. Each result comes wrapped in ZYBaseHttpObjectBean, while the view receives the
 * unwrapped data, and the view extends BaseView for its shared methods.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDirectoryInfoBeen;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class LearningManagerApplyContract {
    public interface LearningManagerApplyModel {
        void queryApply(String statusTab, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        /**
         * Takes seven strings before the callback; the last two are taxpayerId and bankAccount.
         */
        void submitApply(String realName, String serviceTel, String servicePhone, String invoiceTitle, String remark, String taxpayerId, String bankAccount, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        void queryDirectory(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerDirectoryInfoBeen>>> callback);
    }

    public interface LearningManagerApplyView extends BaseView {
        void showApply(ZYLearningManagerApplyServiceBeen data);
        void showSubmitResult(ZYLearningManagerApplyServiceBeen data);
        /**
         * Gets the bare List, while queryDirectory delivers it inside ZYBaseHttpObjectBean.
         */
        void showDirectory(List<ZYLearningManagerDirectoryInfoBeen> data);
    }

    public interface LearningManagerApplyPresenter {
        void requestApply(String statusTab);
        /**
         * Also takes seven strings; the last two are menuClassName and menuClassId.
         */
        void requestSubmit(String realName, String serviceTel, String servicePhone, String invoiceTitle, String remark, String menuClassName, String menuClassId);
        void requestDirectory();
    }
}
