/*
 * Handles two favourites queries through one model: a list query by type, page index and question
 * id, and a single-status query by question id. Both call hideLoading before the request and
 * showLoading in each callback. The list reply goes through handleShouCanResult, which ends in
 * showFavorite. The status reply ends in showFavorites only when its result string is "true".
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.CollectionApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShouCan;
import com.welvivio.kaoyan.contract.FavoriteContract;

public class ShouCanPresenter implements FavoriteContract.FavoritePresenter {

    private FavoriteContract.FavoriteView view;
    private FavoriteContract.FavoriteModel model;

    public ShouCanPresenter(FavoriteContract.FavoriteView view) {
        this.view = view;
        model = new CollectionApi();
    }

    // 收藏列表
    @Override
    public void requestFavorites(int type, int index, int userquetionId) {
        view.hideLoading();
        model.queryFavorites(type, index, userquetionId, new ResultCallback<ZYShouCan>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYShouCan data) {
                // A null reply closes loading and returns here, without handleShouCanResult.
                if (data == null) {
                    view.showLoading();
                    return;
                }
                handleShouCanResult(data);
            }
        });
    }

    /**
     * This is the shared result handling for the list: errCode "100" goes to showError, any other
     * errMsg becomes a toast, and otherwise showFavorite gets the new collect id.
     */
    private void handleShouCanResult(ZYShouCan data) {
        view.showLoading();
        // isEmpty guards a null code before equals, so code "100" matches only when a code is
        // present.
        if (!TextUtils.isEmpty(data.geterrCode()) && data.geterrCode().equals("100")) {
            view.showError(data.geterrMsg());
            return;
        }
        if (!TextUtils.isEmpty(data.geterrMsg())) {
            view.showToast(data.geterrMsg());
            return;
        }
        // The whole reply object is passed to showFavorite, not a single field.
        view.showFavorite(data);
    }

    // 具体是否被收藏
    @Override
    public void requestFavorite(int userquetionId) {
        view.hideLoading();
        model.queryFavorite(userquetionId, new ResultCallback<ZYShouCan>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYShouCan data) {

                view.showLoading();
                if (!TextUtils.isEmpty(data.geterrCode()) && data.geterrCode().equals("100")) {
                    view.showError(data.geterrMsg());
                    return;
                }
                // A result of "true" overrides any message. For example, result "true" with
                // message "done" still reaches showFavorites.
                if (!data.getResult().equals("true") && !TextUtils.isEmpty(data.geterrMsg())) {
                    view.showToast(data.geterrMsg());
                    return;
                }
                // A result other than "true" with an empty message shows nothing beyond
                // showLoading.
                if (data.getResult().equals("true")) {
                    view.showFavorites(data);
                }
            }
        });
    }

}
