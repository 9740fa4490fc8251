/*
 * Loads one page of items for a lesson id and shows them on the view. Failures are reported
 * through showWarning, not a toast. release drops the model and view references.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.ShiTingRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShiTing;
import com.welvivio.kaoyan.contract.ShiTingContract;

public class ShiTingPresenter implements ShiTingContract.ShiTingPresenter {

    private ShiTingContract.ShiTingView view;
    private ShiTingContract.ShiTingModel model;

    public ShiTingPresenter(ShiTingContract.ShiTingView view) {
        this.view = view;
        model = new ShiTingRequest();
    }

    @Override
    public void requestShiTing(int lessonId, int pageIndex) {
        view.hideLoading();
        model.queryShiTing(lessonId, pageIndex, new ResultCallback<ZYShiTing>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                // The failure message is passed as is, even when it is empty.
                view.showWarning(msg);
            }

            @Override
            public void onSuccess(ZYShiTing data) {
                view.showLoading();
                // A null reply and a reply without result data are both reported as showWarning
                // with an empty message.
                if (data == null || data.getResultData() == null) {
                    view.showWarning("");
                    return;
                }
                view.showShiTing(data);
            }
        });
    }

    // Presenter解绑view
    public void release() {
        // Both references are cleared together. requestShiTing dereferences view and model, so it
        // is not to be called after release.
        model = null;
        view = null;
    }

}
