/*
 * Connects an activity screen to its data source: requestActive asks the ActiveApiImpl built in
 * the constructor to load a ZYActiveBeen. A successful result goes to the view unchanged, and a
 * failed load leaves the view as it was.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYActiveBeen;
import com.welvivio.kaoyan.contract.ActiveContract;
import com.welvivio.kaoyan.api.ActiveApiImpl;

public class ActivePresenterImpl implements ActiveContract.Presenter{

    ActiveContract.View view;

    ActiveContract.Model model;

    public ActivePresenterImpl(ActiveContract.View view){
        this.view  = view;
        model = new ActiveApiImpl();
    }
    @Override
    public void requestActive() {

        model.loadActive(new ResultCallback<ZYActiveBeen>() {
            @Override
            public void onSuccess(ZYActiveBeen data) {
                // No error-code check is made here, so any error fields in the bean reach the view
                // as part of the data.
                view.showActive(data);
            }

            @Override
            public void onFailure(String msg) {
                TextUtils.isEmpty(msg);
            }
        });
    }
}
