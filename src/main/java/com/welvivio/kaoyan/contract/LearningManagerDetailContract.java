/*
 * Declares a detail contract with one request, identified by displayOrderId and statusTab strings,
 * and one display method for ZYLearningManagerDetailsBeen.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.net.BaseView;

public class LearningManagerDetailContract {

    public interface LearningManagerDetailModel {
        /**
         * Same parameters as queryApplyDetails in LearningManagerContract. The details bean
         * arrives wrapped in ZYBaseHttpObjectBean.
         */
        void queryDetail(String displayOrderId, String statusTab, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
    }

    /**
     * Implementers also satisfy BaseView; showDetail gets the bean without its
     * ZYBaseHttpObjectBean wrapper.
     */
    public interface LearningManagerDetailView extends BaseView {
        void showDetail(ZYLearningManagerDetailsBeen data);
    }

    public interface LearningManagerDetailPresenter {
        /**
         * Takes the same two strings, in the same order, as queryDetail.
         */
        void requestDetail(String displayOrderId, String statusTab);
    }
}
