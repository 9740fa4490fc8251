/*
 * Handles the mock-exam join screen through MockExamJoinRepository: joinMode loads join info, and
 * submitMode loads a rank-visibility result. Each callback first calls showLoading and sends error
 * code "100" to showError. Otherwise it forwards the result only when the needed parts are
 * non-null.
 */
package com.welvivio.kaoyan.presenter.mode;

import com.welvivio.kaoyan.api.mockexam.MockExamJoinRepository;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.been.event.ModeJoinBean;
import com.welvivio.kaoyan.contract.mode.ModeJoinContract;

public class JoinPresenter implements ModeJoinContract.JoinPresenterContract {

    private ModeJoinContract.JoinView view;
    private ModeJoinContract.JoinModel model;

    public JoinPresenter(ModeJoinContract.JoinView view) {
        this.view = view;
        this.model = new MockExamJoinRepository();
    }

    @Override
    public void joinMode(String id) {
        view.hideLoading();
        // A null result, or one without result data, after the code check causes no view call.
        model.loadJoinInfo(id, new ResultCallback<ModeJoinBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ModeJoinBean result) {
                view.showLoading();
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else if (result != null && result.getResultData() != null) {
                    view.onDataLoaded(result.getResultData());
                }
            }
        });
    }

    @Override
    public void submitMode(String id) {
        view.hideLoading();
        model.loadRankVisibility(id, new ResultCallback<ZYCommonBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYCommonBean result) {
                view.showLoading();
                // ZYCommonBean exposes geterrCode and geterrMsg in this casing. Any non-null
                // result not coded "100" reaches onCommonResult, with no message check.
                if (result != null && result.geterrCode() != null && result.geterrCode().equals("100")) {
                    view.showError(result.geterrMsg());
                } else if (result != null) {
                    // The caller's id is handed back together with the result.
                    view.onCommonResult(result,id);
                }
            }
        });
    }
}
