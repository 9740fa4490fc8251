/*
 * Declares the favorites contract with a single-item query and a list query, both returning
 * ZYShouCan through a callback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYShouCan;

public class FavoriteContract {
    public interface FavoriteModel {
        void queryFavorite(int id, ResultCallback<ZYShouCan> callback);
        void queryFavorites(int phone, int courseId, int classId, ResultCallback<ZYShouCan> callback);
    }

    public interface FavoriteView {
        void showFavorites(ZYShouCan data);
        /**
         * showFavorites and showFavorite take the same ZYShouCan type, one for each model query.
         */
        void showFavorite(ZYShouCan data);
        void showToast(String message);
        void showLoading();
        void hideLoading();
        void showError(String error);
    }

    public interface FavoritePresenter {
        void requestFavorite(int courseId);
        void requestFavorites(int courseId, int classId, int categoryId);
    }
}
