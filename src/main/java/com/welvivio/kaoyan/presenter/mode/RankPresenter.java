/*
 * Loads mock-exam rankings through MockExamRankRepository and hands them to a ModeRankView, tagged
 * by the call that produced them. Error code "100" goes to showError, and results with data go to
 * onRankLoaded.
 */
package com.welvivio.kaoyan.presenter.mode;

import com.welvivio.kaoyan.api.mockexam.MockExamRankRepository;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ModeRankBean;
import com.welvivio.kaoyan.contract.mode.ModeRankContract;

public class RankPresenter implements ModeRankContract.RankPresenterContract {

    private ModeRankContract.ModeRankView view;
    private ModeRankContract.RankModel model;

    public RankPresenter(ModeRankContract.ModeRankView view) {
        this.view = view;
        this.model = new MockExamRankRepository();
    }

    @Override
    public void loadRank(String id) {
        // There is no hideLoading before this request, though both callbacks call showLoading.
        model.loadRankList(id, new ResultCallback<ModeRankBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ModeRankBean result) {
                view.showLoading();
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else if(result != null && result.getResultData() != null){
                    // Tag 0 marks a result from loadRank and tag 1 one from loadRankByType, so the
                    // view can tell the two sources apart in the shared onRankLoaded.
                    view.onRankLoaded(0, result);
                }
            }
        });
    }

    @Override
    public void loadRankByType(String id, int type) {
        view.hideLoading();
        // type goes to loadRankPage unchanged and is not handed back to the view; only tag 1
        // identifies the source.
        model.loadRankPage(id, type, new ResultCallback<ModeRankBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ModeRankBean result) {
                view.showLoading();
                if (result != null && result.getErrCode() != null && result.getErrCode().equals("100")) {
                    view.showError(result.getErrMsg());
                } else if(result != null && result.getResultData() != null){
                    view.onRankLoaded(1, result);
                }
            }
        });
    }
}
