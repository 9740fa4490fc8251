/*
 * Declares the course-agreement contract with two model calls that return different types:
 * queryAgreement yields CourseAgreementInfo and submitAgreement yields CourseAgreementSendInfo,
 * each through its own ResultCallback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseAgreementInfo;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;

public class CourseAgreementContract {
    public interface CourseAgreementModel {
        void queryAgreement(String ids, ResultCallback<CourseAgreementInfo> callback);
        void submitAgreement(int courseId, String orderId, String times, String payStatus, ResultCallback<CourseAgreementSendInfo> callback);
    }

    public interface CourseAgreementView {
        /**
         * showAgreement and showSendResult receive the two model result types respectively.
         */
        void showAgreement(CourseAgreementInfo data);

        void showSendResult(CourseAgreementSendInfo data);

        void showToast(String message);

        void showLoading();

        void hideLoading();

        void showError(String error);
    }

    public interface CourseAgreementPresenter {
        void requestAgreement(String epClassesId);
        void requestSubmit(int courseId, String courseConditions, String courseNumber, String courseDate);
        /**
         * Takes no arguments, unlike submitAgreement, which needs a courseId, an orderId, times
         * and payStatus.
         */
        void requestAgreementSend();
    }

}
