/*
 * Loads the city list for the city picker through CityApiImpl and routes the outcome to the view.
 * A transport failure becomes a toast, and a server-side failure becomes the error view or a
 * toast. Otherwise the city data is shown.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.CityApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYGetCity;
import com.welvivio.kaoyan.contract.CitySelectContract;

/**
 * @desc 城市选择Presenter
 */

public class CityPresenter implements CitySelectContract.Presenter {
    private CitySelectContract.View view;
    private CitySelectContract.Model model;


    public CityPresenter(CitySelectContract.View view) {
        this.view = view;
        this.model = new CityApiImpl();
    }

    @Override
    public void loadCities() {
        view.hideLoading();
        model.requestCities(new ResultCallback<ZYGetCity>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYGetCity bean) {
                view.showLoading();
                // Only the exact string "false" counts as failure; a null or any other result goes
                // to showCities. Within a failure, error code "100" shows the error view and any
                // other code a toast; for example, result "false" with code "200" toasts its
                // message.
                if ("false".equals(bean.getResult())) {
                    if ("100".equals(bean.getErrCode())) {
                        view.showError(bean.getErrMsg());
                    } else {
                        view.showToast(bean.getErrMsg());
                    }
                } else {
                    view.showCities(bean.getData());
                }
            }
        });
    }
}
