/*
 * Passes a class type, a sub type and a page index to the list model and routes the reply to the
 * view. Code "100" goes to showError, any other non-empty message goes to showToast, and otherwise
 * the reply goes to showCollect. Each callback calls showLoading before anything else.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.FavoriteCourseListRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClassShouCan;
import com.welvivio.kaoyan.contract.ClassCollectContract;

public class ClassShouCanPresenter implements ClassCollectContract.ClassCollectPresenter {

    private ClassCollectContract.ClassCollectView view;
    private ClassCollectContract.ClassCollectModel model;

    public ClassShouCanPresenter(ClassCollectContract.ClassCollectView view) {
        this.view = view;
        model = new FavoriteCourseListRequest();
    }

    @Override
    public void requestCollect(int classType, int classNextType, int pageIndex) {
        model.queryCollect(classType, classNextType, pageIndex, new ResultCallback<ZYClassShouCan>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYClassShouCan data) {
                view.showLoading();
                // isEmpty is checked first, so a null code skips this branch instead of reaching
                // equals.
                if (!TextUtils.isEmpty(data.getErrCode()) && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                    return;
                }
                // Any non-empty message becomes a toast regardless of the error code, and
                // showCollect is then skipped.
                if (!TextUtils.isEmpty(data.getErrMsg())) {
                    view.showToast(data.getErrMsg());
                    return;
                }

                // The whole reply object is passed to the view.
                view.showCollect(data);
            }
        });
    }

}
