/*
 * Declares the interfaces for loading the city list.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYGetCity;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class CitySelectContract {
    public interface View extends BaseView {
        /**
         * Takes the DataBean list nested in ZYGetCity, not the ZYGetCity that requestCities
         * delivers.
         */
        void showCities(List<ZYGetCity.DataBean> cityBeen);
    }

    public interface Model{
        void requestCities(ResultCallback<ZYGetCity> callback);
    }

    public interface Presenter{
         void loadCities();
    }
}
