/*
 * Loads the exam history for the examId fixed at construction through a KaoShiHistoryApi model and
 * reports it to the view. The request is wrapped in hideLoading() before it is sent and
 * showLoading() when the answer returns.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYKaoShiHistory;
import com.welvivio.kaoyan.contract.KaoShiHistoryContract;
import com.welvivio.kaoyan.api.KaoShiHistoryApi;

public class KaoShiHistoryPresenter implements KaoShiHistoryContract.KaoShiHistoryPresenter{

    KaoShiHistoryContract.KaoShiHistoryView view;

    KaoShiHistoryContract.KaoShiHistoryModel model;

    /**
     * Set only in the constructor, so repeated loadKaoShiHistory calls query the same exam.
     */
    private int examId;

    public KaoShiHistoryPresenter(int examId, KaoShiHistoryContract.KaoShiHistoryView view) {
        this.view = view;
        this.examId = examId;
        model = new KaoShiHistoryApi();
    }

    @Override
    public void loadKaoShiHistory() {
        view.hideLoading();
        model.requestKaoShiHistory(examId, new ResultCallback<ZYKaoShiHistory>() {
            @Override
            public void onSuccess(ZYKaoShiHistory data) {
                view.showLoading();
                // Here code "100" goes to showMessage and a non-empty error message goes to
                // showError. A clean response is shown only when getList() is non-null. A null
                // code counts as not "100".
                if (data.geterrCode() == null || !data.geterrCode().equals("100")){
                    if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())){
                        if (data.getList() != null){
                            view.showKaoShiHistory(data);
                        }
                    } else {
                        view.showError(data.geterrMsg());
                    }
                } else {
                    view.showMessage(data.geterrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                // Transport failures are shown through showError, not a toast.
                view.showError(message);
            }
        });
    }
}
