/*
 * Declares a service-info contract with the same shape as the detail contract: two strings
 * identify the record, the model returns a wrapped ZYLearningManagerServiceBeen, and the view,
 * which extends BaseView, receives it unwrapped.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerServiceBeen;
import com.welvivio.kaoyan.net.BaseView;

public class LearningManagerServiceContract {
    public interface LearningManagerServiceModel {
        void queryService(String displayOrderId, String statusTab, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerServiceBeen>> callback);
    }

    public interface LearningManagerServiceView extends BaseView {
        void showService(ZYLearningManagerServiceBeen data);
    }

    public interface LearningManagerServicePresenter {
        void requestService(String displayOrderId, String statusTab);
    }
}
