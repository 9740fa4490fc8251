/*
 * Declares the play-domain contract: queryPlayDomain returns a ZYCoursePlayDomainBeen wrapped in
 * ZYBaseHttpObjectBean, and showPlayDomain receives the unwrapped bean.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYCoursePlayDomainBeen;

public class CoursePlayContract {
    public interface CoursePlayModel {
        void queryPlayDomain(String id, ResultCallback<ZYBaseHttpObjectBean<ZYCoursePlayDomainBeen>> callback);
    }

    public interface CoursePlayView {
        void showPlayDomain(ZYCoursePlayDomainBeen data);
    }

    public interface CoursePlayPresenter {
        /**
         * Takes one String, the same type as the id given to queryPlayDomain.
         */
        void requestPlayDomain(String statusTab);
    }
}
