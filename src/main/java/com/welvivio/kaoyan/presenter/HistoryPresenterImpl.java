/*
 * Loads a page of learning history for a course through a LearnRecordApi model and shows it on the
 * view. The page arguments are passed straight to the model. On success the reply is checked for
 * error code "100", then for a non-empty message, and is shown only after both checks pass and
 * only when its result data is not null.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.LearnRecordApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYHistory;
import com.welvivio.kaoyan.contract.HistoryContract;

public class HistoryPresenterImpl implements HistoryContract.Presenter {

    HistoryContract.View view;

    HistoryContract.Model model;

    private int page;

    public HistoryPresenterImpl(HistoryContract.View view) {
        this.view = view;
        this.model = new LearnRecordApi();
    }

    @Override
    public void loadHistory(int currentPage, int pageIndex, int coureseId) {
        view.hideLoading();
        model.requestHistory(currentPage, pageIndex, coureseId, new ResultCallback<ZYHistory>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYHistory spContent) {
                view.showLoading();
                // A reply with error code "100" goes to showError even if it also carries data.
                if (!TextUtils.isEmpty(spContent.getErrCode()) && spContent.getErrCode().equals("100")) {
                    view.showError(spContent.getErrMsg());
                } else if (spContent.getErrMsg() != null && !TextUtils.isEmpty(spContent.getErrMsg())) {
                    view.showToast(spContent.getErrMsg());
                } else {
                    // With no error and no message, null result data leaves the view with only the
                    // restored indicator.
                    if (spContent.getResultData() != null) {
                        view.showHistory(spContent);
                    }
                }

            }
        });
    }


}
