/*
 * Fetches live activity data with no parameters and shows it on the view. hideLoading runs before
 * the query, and each callback calls showLoading. A failure then shows its message as a toast, and
 * a non-null reply goes to showLiveActive with no error-code checks.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.LiveActiveRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYLiveActive;
import com.welvivio.kaoyan.contract.LiveActiveContract;

public class LiveActivePresenter implements LiveActiveContract.LiveActivePresenter{

    private LiveActiveContract.LiveActiveView view;
    private LiveActiveContract.LiveActiveModel model;

    public LiveActivePresenter(LiveActiveContract.LiveActiveView view) {
        this.view=view;
        model=new LiveActiveRequest();
    }

    @Override
    public void requestLiveActive() {
        view.hideLoading();
        model.queryLiveActive(new ResultCallback<ZYLiveActive>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYLiveActive data) {
                view.showLoading();
                // A null reply leaves the view with only the showLoading call.
                if(data!=null){
                    view.showLiveActive(data);
                }
            }
        });
    }

}
