/*
 * Loads a mock-exam score card through MockExamReportCardRepository using a record id and a second
 * id, then shows it on a ReportCardView. Code "100" goes to showError, and non-null result data
 * goes to showReportCard.
 */
package com.welvivio.kaoyan.presenter.mode;

import com.welvivio.kaoyan.api.mockexam.MockExamReportCardRepository;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeReportCardBean;
import com.welvivio.kaoyan.contract.mode.ModeRecordContract;

public class ReportCardPresenter implements ModeRecordContract.ReportCardPresenterContract {

    private ModeRecordContract.ReportCardView view;
    /**
     * Typed as the concrete repository rather than a contract interface.
     */
    private MockExamReportCardRepository model;

    public ReportCardPresenter(ModeRecordContract.ReportCardView view) {
        this.view = view;
        this.model = new MockExamReportCardRepository();
    }

    @Override
    public void loadReportCard(String recordId, String mId) {
        // There is no hideLoading before this request, though each callback calls showLoading.
        model.loadScoreList(recordId, mId, new ResultCallback<ModeReportCardBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ModeReportCardBean result) {
                view.showLoading();
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else if(result != null && result.getResultData() != null){
                    // The whole bean is passed, not just its result data; a result without data
                    // causes no view call.
                    view.showReportCard(result);
                }
            }
        });
    }
}
