/*
 * Presenter that loads visit records for an id through a ZhiBoHuiFangApiImpl model and shows them
 * on the view. hideLoading comes before the request. A failure shows a toast and then calls
 * showLoading, while a success routes the reply and calls showLoading last.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ZhiBoHuiFangApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYHuiFang;
import com.welvivio.kaoyan.contract.VisitRecordContract;

public class ReturnVisitPresenter implements VisitRecordContract.Presenter {
    private VisitRecordContract.View view;
    private VisitRecordContract.Model model;

    public ReturnVisitPresenter(VisitRecordContract.View view) {
        this.view = view;
        this.model = new ZhiBoHuiFangApiImpl();
    }

    @Override
    public void loadVisitRecords(int id) {
        view.hideLoading();
        model.requestVisitRecords(id, new ResultCallback<ZYHuiFang>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYHuiFang zyHuiFang) {
                // Both error branches use showError, so code "100" and any other reply with a
                // non-empty message are reported the same way. Result data is shown only when
                // neither branch applies and the data is non-null. In every case showLoading runs
                // afterward.
                if (zyHuiFang.getErrCode() != null && zyHuiFang.getErrCode().equals("100")) {
                    view.showError(zyHuiFang.getErrMsg());
                } else if (zyHuiFang.getErrMsg() != null && !TextUtils.isEmpty(zyHuiFang.getErrMsg())) {
                    view.showError(zyHuiFang.getErrMsg());
                } else if (zyHuiFang.getResultData() != null) {
                    view.showVisitRecords(zyHuiFang);
                }
                view.showLoading();
            }
        });

    }
}
