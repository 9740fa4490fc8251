/*
 * Loads a mock-exam paper preview through MockExamPreviewRepository and hands its result data to a
 * ReportView's showPaperInfo.
 */
package com.welvivio.kaoyan.presenter.mode;

import com.welvivio.kaoyan.api.mockexam.MockExamPreviewRepository;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeReportBean;
import com.welvivio.kaoyan.contract.mode.TheTopicTimeContract;

public class ReportPresenter implements TheTopicTimeContract.ReportPresenterContract {

    private TheTopicTimeContract.ReportView view;
    private TheTopicTimeContract.ReportModel model;

    public ReportPresenter(TheTopicTimeContract.ReportView view) {
        this.view = view;
        this.model = new MockExamPreviewRepository();
    }

    @Override
    public void loadReport(String id) {
        view.hideLoading();
        // hideLoading runs before the request, and showLoading runs first in each callback.
        model.loadPreviewPaper(id, new ResultCallback<ModeReportBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ModeReportBean result) {
                view.showLoading();
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    // Only error code "100" shows its message; other error messages are dropped.
                    view.showError(result.getErrMsg());
                } else if (result != null && result.getResultData() != null) {
                    // Only the result data is passed. A response not coded "100" that has no
                    // result data produces no view call.
                    view.showPaperInfo(result.getResultData());
                }
            }
        });
    }
}
