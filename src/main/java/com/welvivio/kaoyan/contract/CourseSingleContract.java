/*
 * Declares a contract with two independent model calls, one returning ZYTiKuKaoShi for a paperId
 * and one returning CourseSingleBean for an id, each through a callback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseSingleBean;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.net.BaseView;

public class CourseSingleContract {
    public interface CourseSingleModel {
        void queryExam(int paperId, ResultCallback<ZYTiKuKaoShi> callback);

        void queryCourseSingle(int id, ResultCallback<CourseSingleBean> callback);
    }

    /**
     * Extends BaseView, so an implementer must also provide whatever BaseView declares beside
     * these two display methods.
     */
    public interface CourseSingleView extends BaseView {
        void showExam(ZYTiKuKaoShi data);

        void showCourseSingle(CourseSingleBean data);
    }

    public interface CourseSinglePresenter {
        void requestExam(int tiBankId);
        void requestCourseSingle(int cacheKey);

    }
}
