/*
 * Declares the interfaces for the home page's live list and app news. The two requests are
 * independent, each with its own Model load and View show method. The View's loading, toast and
 * error hooks are shared between them.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAppNews;
import com.welvivio.kaoyan.been.ZYShouYeZhiBo;

/**
 * 首页快讯直播
 */
public class HomeNewsContract {

    public interface Presenter {
        void requestLiveList();
        void requestAppNews();
    }

    public interface View{
        void showError(String errorMsg);
        void showLiveList(ZYShouYeZhiBo zyShouYeZhiBo);
        void showAppNews(ZYAppNews zyAppNews);
        void showLoading();
        void hideLoading();
        void showToast(String msg);
    }

    public interface Model{
        void loadLiveList(ResultCallback<ZYShouYeZhiBo> callback);
        void loadAppNews(ResultCallback<ZYAppNews> callback);
    }
}
