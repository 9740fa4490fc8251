/*
 * Asks an AppUpdateApi model for update information and hands the result data to the view. It does
 * not touch the loading indicator, and the failure callback does nothing.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.AppUpdateApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.UpdateInfo;
import com.welvivio.kaoyan.contract.UpdateContract;

public class UpdatePresenterImpl implements UpdateContract.Presenter {
    private UpdateContract.View view;

    private UpdateContract.Model model;

    private int currentVersion;

    public UpdatePresenterImpl(UpdateContract.View view) {
        this.view = view;
        this.model = new AppUpdateApi();

    }

    @Override
    public void checkUpdate() {
        model.requestUpdateInfo(new ResultCallback<UpdateInfo>() {
            @Override
            public void onSuccess(UpdateInfo spContent) {
                // A null reply or null result data returns silently, so showUpdateInfo is only
                // ever called with non-null data.
                if(spContent ==null || spContent.getResultData() ==null) return;
                view.showUpdateInfo(spContent.getResultData());
            }

            @Override
            public void onFailure(String errorMessage) {

            }
        });
    }

}
