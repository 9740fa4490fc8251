/*
 * Declares the interfaces for live sessions: fetching one by id, code or list filters, and booking
 * one with an order number and contact.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.YuYueResultBean;
import com.welvivio.kaoyan.been.ZYZhiBo;

/**
 * 预约直播
 */
public class LiveBookingContract {

    public interface Presenter {
        //根据id请求直播
        void requestLiveDetail(String extra);

        void requestBookLive(String orderNo,String contact);

        void requestLive(String zhibo);

        /**
         * angle_type and period are both ints, so a swapped call compiles; keep the order
         * loadLiveList uses.
         */
        void requestLiveList(int angle_type, int period);
    }

    public interface View{
        void showLoading();
        void hideLoading();
        void showLive(ZYZhiBo bean);
        void showError(String errorMsg);
        void showToast(String msg);
        void showBookResult(YuYueResultBean bean);
    }

    /**
     * loadLive, loadLiveList and loadLiveByCode all return ZYZhiBo, and View has only showLive
     * for it, so every live lookup ends there.
     */
    public interface Model{
        void  loadLive(String zhibo,ResultCallback<ZYZhiBo> callback);
        void loadLiveList(int angle_type, int period,ResultCallback<ZYZhiBo> callback);
        /**
         * Booking is the only Model call with its own result type, YuYueResultBean, which goes to
         * showBookResult.
         */
        void bookLive(String orderNo,String contact, ResultCallback<YuYueResultBean> callback);
        void loadLiveByCode(String code, ResultCallback<ZYZhiBo> callback);


    }
}
