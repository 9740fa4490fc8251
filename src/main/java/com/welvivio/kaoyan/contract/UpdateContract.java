/*
 * Declares the interfaces for checking for an app update, with no loading or error methods in the
 * View.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.UpdateInfo;

/**
 * 功能描述：升级
 */

public class UpdateContract {
    public interface View{
        /**
         * Takes the ResultDataBean nested in the delivered UpdateInfo.
         */
        void showUpdateInfo(UpdateInfo.ResultDataBean pUpdateInfo);
    }

    public interface Model{

        void requestUpdateInfo(ResultCallback<UpdateInfo> callback);
    }

    public interface Presenter{

        void checkUpdate();
    }
}
