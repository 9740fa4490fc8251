/*
 * Groups three interfaces for an annual report screen: a presenter whose load methods take no
 * callback, a model whose request methods deliver results through ResultCallback, and a view that
 * receives the finished report. Only loadCourseAgreement and its model counterpart need a Context
 * passed down.
 */
package com.welvivio.kaoyan.contract;

import android.content.Context;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.AnnualReportBeen;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;

public class AnnualReportContract {
    public interface AnnualReportView {
        void showAnnualReport(AnnualReportBeen zyAnnualReportBeen);
        void showAnnualReportDetail(AnnualReportBeen zyAnnualReportBeen);
    }

    public interface AnnualReportModel {
        /**
         * The report arrives wrapped in ZYBaseHttpObjectBean, but the view methods take a bare
         * AnnualReportBeen, so the payload is unwrapped between the two.
         */
        void requestAnnualReport(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback);
        void requestBaseResult(ResultCallback<ZYBaseHttpObjectBean> callback);
        void requestCourseAgreement(Context context , ResultCallback<CourseAgreementSendInfo> callback);
        void requestAnnualReportDetail(ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>> callback);
    }

    public  interface  AnnualReportPresenter {
        void loadAnnualReport();
        void loadBaseResult();
        void loadCourseAgreement(Context context);
        void loadAnnualReportDetail();
    }
}
