/*
 * Presenter for the home screen. It fetches home data, a countdown, a paged home data request and
 * banner ads through a HomeApiImpl model that it creates and keeps in a final field. Three loaders
 * call hideLoading before the request and showLoading in both callbacks, and loadBannerAds leaves
 * loading state alone. Replies are shown only when non-null, and failures go to showToast with the
 * callback's message. Error codes inside the beans are not examined.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.HomeApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.BannerAdBean;
import com.welvivio.kaoyan.been.ZYCountDownBean;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.contract.HomeContract;

public class HomePresenter implements HomeContract.Presenter {

    private HomeContract.View view;
    /**
     * This field is typed as the concrete HomeApiImpl rather than a contract interface, and it is
     * set once in the constructor.
     */
    private final HomeApiImpl model;

    public HomePresenter(HomeContract.View view) {
        this.view = view;
        this.model = new HomeApiImpl();
    }

    @Override
    public void loadHomeData(int id, int gourpId) {
        view.hideLoading();
        // id and gourpId are both passed to requestHomeData. On success, showHomeData runs before
        // showLoading. A null bean skips showHomeData but still reaches showLoading.
        model.requestHomeData(id, gourpId, new ResultCallback<ZYHomeDataBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYHomeDataBean homeDataBean) {
                if (homeDataBean != null) {
                    view.showHomeData(homeDataBean);
                }
                view.showLoading();
            }
        });
    }

    @Override
    public void loadCountDown(int id) {
        view.hideLoading();
        model.requestCountDown(id, new ResultCallback<ZYCountDownBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYCountDownBean zyCountDownBean) {
                if (zyCountDownBean != null) {
                    view.showCountDown(zyCountDownBean);
                }
                view.showLoading();
            }
        });
    }

    @Override
    public void loadHomeDataPage(int id) {
        view.hideLoading();
        model.requestHomeDataPage(id, new ResultCallback<ZYHomeDataBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYHomeDataBean homeDataBean) {
                if (homeDataBean != null) {
                    view.showHomeDataPage(homeDataBean);
                }
                view.showLoading();
            }
        });
    }

    @Override
    public void loadBannerAds(int id) {
        // Banner loading never changes loading state. A failure only shows a toast, and a null
        // bean is ignored without any view call.
        model.requestBannerAds(id, new ResultCallback<BannerAdBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(BannerAdBean bannerAdBean) {
                if (bannerAdBean != null) {
                    view.showBannerAds(bannerAdBean);
                }
            }
        });
    }
}
