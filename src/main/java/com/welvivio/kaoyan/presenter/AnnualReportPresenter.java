/*
 * Presenter for annual-report popups: each load method asks a PopupApi model, created in the
 * constructor, for one endpoint. Only the annual report and its detail reach the view, and only
 * when both the wrapper and its result data are non-null. Every failure callback is empty, and no
 * loading state is touched.
 */
package com.welvivio.kaoyan.presenter;

import android.content.Context;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.AnnualReportBeen;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.AnnualReportContract;
import com.welvivio.kaoyan.api.PopupApi;

public class AnnualReportPresenter implements AnnualReportContract.AnnualReportPresenter{

    /**
     * Package-private rather than private, so other classes in this package can read or replace
     * the view and model.
     */
    AnnualReportContract.AnnualReportView view;

    AnnualReportContract.AnnualReportModel model;

    public AnnualReportPresenter(AnnualReportContract.AnnualReportView view){
        this.view = view;
        model = new PopupApi();
    }

    @Override
    public void loadAnnualReport() {
        model.requestAnnualReport(new ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean<AnnualReportBeen> data) {
                if (data != null && data.getResultData() != null){
                    view.showAnnualReport(data.getResultData());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void loadBaseResult() {
        // Both callbacks are empty, so the view gets no result and no error from this request.
        model.requestBaseResult(new ResultCallback<ZYBaseHttpObjectBean>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean data) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void loadCourseAgreement(Context context) {
        // The Context goes to the model unchanged; as with loadBaseResult, both outcomes are
        // ignored here.
        model.requestCourseAgreement(context, new ResultCallback<CourseAgreementSendInfo>() {
            @Override
            public void onSuccess(CourseAgreementSendInfo data) {

            }

            @Override
            public void onFailure(String message) {

            }
        });
    }

    @Override
    public void loadAnnualReportDetail() {
        // Uses the same null checks as loadAnnualReport, but sends the data to
        // showAnnualReportDetail.
        model.requestAnnualReportDetail(new ResultCallback<ZYBaseHttpObjectBean<AnnualReportBeen>>() {
            @Override
            public void onSuccess(ZYBaseHttpObjectBean<AnnualReportBeen> data) {
                if (data != null && data.getResultData() != null){
                    view.showAnnualReportDetail(data.getResultData());
                }
            }

            @Override
            public void onFailure(String message) {

            }
        });
    }
}
