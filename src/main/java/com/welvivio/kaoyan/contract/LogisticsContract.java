/*
 * Declares the interfaces for shipment tracking: a logistics list, confirming where to send by an
 * int sendWhere, and a detail lookup by audience id and express number.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYWuliuConfirmBean;
import com.welvivio.kaoyan.been.ZYWuliuDetailBean;
import com.welvivio.kaoyan.been.ZYWuliuListBean;

public class LogisticsContract {

    public interface Presenter {
        void requestLogisticsList();

        void requestConfirmLogistics(int sendWhere);

        /**
         * audienceId comes first, then expressNo. Both are Strings, so a swapped call still
         * compiles, and the order must match loadLogisticsDetail.
         */
        void requestLogisticsDetail(String audienceId, String expressNo);
    }

    public interface View {
        void showLoading();

        void hideLoading();

        void showError(String errorMsg);

        void showLogisticsList(ZYWuliuListBean bean);

        void showLogisticsDetail(ZYWuliuDetailBean wuliuDetailBean);

        /**
         * The confirm result has its own bean, ZYWuliuConfirmBean, separate from the list and
         * detail beans.
         */
        void showConfirmResult(ZYWuliuConfirmBean wuliuConfirmBean);

        void showToast(String msg);
    }

    public interface Model {
        void loadLogisticsList(ResultCallback<ZYWuliuListBean> callback);

        //确认物流
        void confirmLogistics(int sendWhere, ResultCallback<ZYWuliuConfirmBean> callback);

        //物流详情
        void loadLogisticsDetail(String audienceId, String expressNo, ResultCallback<ZYWuliuDetailBean> callback);
    }

}
