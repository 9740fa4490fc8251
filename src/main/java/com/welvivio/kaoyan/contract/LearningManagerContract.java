/*
 * Declares two contract sets for the learning-manager service. The first covers time,
 * authorization, applying for and submitting a service, and banners. The LearningManager-prefixed
 * interfaces cover looking up, submitting and detailing an application keyed by a display order
 * id. Every Model method reports through ResultCallback, and both Views extend BaseView.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYLearningManagerApplyServiceBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerAuthBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerBannerBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerDetailsBeen;
import com.welvivio.kaoyan.been.ZYLearningManagerTimeBeen;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class LearningManagerContract {

    public interface Presenter {
        //时间接口
        void requestTime();
        //授权接口
        void requestAuth();
        //申请服务接口
        void requestApplyService(String goodsId);
        //提交申请服务
        void submitApplyService(String goodsId, String customerName, String customerMobile);
        //获取banner
        void requestBanners();
    }

    /**
     * View extends BaseView, so it also carries whatever that interface declares.
     */
    public interface View extends BaseView{
        //时间接口
        void showTime(ZYLearningManagerTimeBeen learningManagerTimeBeen);
        //授权接口
        void showAuth(ZYLearningManagerAuthBeen.ZYLearningManagerData data);
        //申请服务接口
        void showApplyService(ZYLearningManagerApplyServiceBeen applyServiceBeen);
        //提交申请
        void showSubmitResult(ZYLearningManagerApplyServiceBeen applyServiceBeen);
        //获取banner
        void showBanners(List<ZYLearningManagerBannerBeen> banners);
    }

    public interface Model{
        /**
         * Model results come wrapped in ZYBaseHttpObjectBean, while View takes the inner payload,
         * so the presenter unwraps each one.
         */
        void loadTime(ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerTimeBeen>> callback);
        /**
         * loadAuth is the only load in Model not wrapped in ZYBaseHttpObjectBean. showAuth still
         * takes only the nested ZYLearningManagerData, so that payload must be taken out of the
         * auth bean.
         */
        void loadAuth(ResultCallback<ZYLearningManagerAuthBeen> callback);
        void loadApplyService(String goodsId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        /**
         * The apply lookup and the submit both yield ZYLearningManagerApplyServiceBeen, and the
         * View keeps them apart through showApplyService and showSubmitResult.
         */
        void submitApplyService(String goodsId, String customerName, String customerMobile, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        void loadBanners(ResultCallback<ZYBaseHttpObjectBean<List<ZYLearningManagerBannerBeen>>> callback);
    }

    /**
     * A second model for the apply flow. It uses the same wrapped callbacks as Model but takes
     * different inputs, such as a display order id and contact and invoice fields.
     */
    public interface LearningManagerModel {
        void queryApplyInfo(String displayOrderId, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        /**
         * Unlike queryApplyInfo and queryApplyDetails, submitApply takes no displayOrderId, only
         * the applicant and invoice fields.
         */
        void submitApply(String realName, String serviceTel, String serviceEmail, String invoiceTitle, String remark, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerApplyServiceBeen>> callback);
        /**
         * Takes displayOrderId and statusTab, the same pair that requestApplyDetails declares, in
         * the same order.
         */
        void queryApplyDetails(String displayOrderId, String statusTab, ResultCallback<ZYBaseHttpObjectBean<ZYLearningManagerDetailsBeen>> callback);
    }

    /**
     * Its show methods take the inner payload types, not the ZYBaseHttpObjectBean wrappers that
     * the LearningManagerModel callbacks carry.
     */
    public interface LearningManagerView extends BaseView {
        void showApplyInfo(ZYLearningManagerApplyServiceBeen data);
        void showApplyResult(ZYLearningManagerApplyServiceBeen data);
        void showApplyDetails(ZYLearningManagerDetailsBeen data);
    }

    public interface LearningManagerPresenter {
        void requestApplyInfo(String displayOrderId);
        void requestApply(String realName, String serviceTel, String serviceEmail, String invoiceTitle, String remark);
        void requestApplyDetails(String displayOrderId, String statusTab);
    }
}
