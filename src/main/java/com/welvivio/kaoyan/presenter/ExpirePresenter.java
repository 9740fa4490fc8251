/*
 * Presenter for expiry listings: through an ExpireApi model it fetches the list of expiry types,
 * and also the expired items for a given user id and return type. Result data goes straight to the
 * view. No error codes are examined and no loading state is shown, and transport failures appear
 * as a toast.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYExpireBeen;
import com.welvivio.kaoyan.contract.ExpireContract;
import com.welvivio.kaoyan.api.ExpireApi;

import java.util.List;

public class ExpirePresenter implements ExpireContract.ExpirePresenter {

    private ExpireContract.ExpireView view;

    private ExpireContract.ExpireModel model;

    public ExpirePresenter(ExpireContract.ExpireView view) {
        this.view = view;
        model = new ExpireApi();
    }

    @Override
    public void loadExpireTypes() {
        model.requestExpireTypes(new ResultCallback<ZYBaseHttpObjectBean<List<String>>>() {

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<String>> data) {
                // Checks only that the view and the response are non-null; getResultData() is
                // forwarded unchecked, so showExpireTypes can receive a null list.
                if (view != null && data != null){
                    view.showExpireTypes(data.getResultData());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadExpireItems(int userid, String returnType) {
        // userid and returnType are passed to the model unchanged.
        model.requestExpireItems(userid, returnType, new ResultCallback<ZYBaseHttpObjectBean<List<ZYExpireBeen>>>() {

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<ZYExpireBeen>> data) {
                // Same guards as loadExpireTypes; a null item list is forwarded to showExpireItems
                // as is.
                if (view != null && data != null){
                    view.showExpireItems(data.getResultData());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showToast(message);
            }
        });
    }
}
