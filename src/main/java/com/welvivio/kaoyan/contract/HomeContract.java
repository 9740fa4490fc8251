/*
 * Declares the view, model and presenter interfaces for the home screen: home data in full and by
 * page, banner ads, a countdown and a message count. Each Model result type matches its View
 * method, with no wrapper.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.BannerAdBean;
import com.welvivio.kaoyan.been.ZYCountDownBean;
import com.welvivio.kaoyan.been.ZYHomeDataBean;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;

/**
 * 功能描述：首页
 */

public class HomeContract {
    public interface View{
        void showHomeData(ZYHomeDataBean pList);

        void showHomeDataPage(ZYHomeDataBean pZYHomeDataBean);

        /* 获取 广告的 */
        void showBannerAds(BannerAdBean beens);

        /* 获取 倒计时 */
        void showCountDown(ZYCountDownBean pZYCountDownBean);

        /* 新增消息获取 */
        void showMessageCount(ZYMessAgeCountBean pZYMessAgeCountBean);

        void showToast(String msg);

        void showLoading();

        void hideLoading();

        void showError(String errorMsg);
    }

    /**
     * Has no request for the message count that showMessageCount displays.
     */
    public interface Model{
        void requestHomeData(int num, int pageSize,
                             ResultCallback<ZYHomeDataBean> callback);

        void requestHomeDataPage(int num,ResultCallback<ZYHomeDataBean> callback);

        void requestBannerAds(int sign,ResultCallback<BannerAdBean> callback);

        /* 获取 倒计时 */
        void requestCountDown( int clusterId, ResultCallback<ZYCountDownBean> callback);

    }

    public interface Presenter{

        void loadHomeData(int page, int pageSize);

        void loadHomeDataPage(int pageNum);

        /**
         * The int named money is the only input to banner loading, while requestBannerAds takes
         * its int as sign.
         */
        void loadBannerAds(int money);

        /* 获取 倒计时 */
        void loadCountDown(int index);
    }
}
