/*
 * Declares the interfaces for loading shared data keyed by a webId string; loadCommonData delivers
 * a ZYCommonBean through ResultCallback, the type showCommonData takes.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.net.BaseView;

/**
 * 公共
 */
public class CommonContract {

    public interface Presenter {
        void requestCommonData(String webId);
    }

    /**
     * View adds only showCommonData, and everything else comes from BaseView.
     */
    public interface View extends BaseView {
        void showCommonData(ZYCommonBean bean);
    }

    public interface Model{
        void loadCommonData(String webId, ResultCallback<ZYCommonBean> callback);
    }

}
