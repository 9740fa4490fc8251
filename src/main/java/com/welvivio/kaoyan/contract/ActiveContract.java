package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYActiveBeen;

public class ActiveContract {

    public interface Presenter {
        void requestActive();
    }

    /**
     * View has only showActive, so this contract reports no loading or error state.
     */
    public interface View{
        void showActive(ZYActiveBeen heroBeen);
    }

    public interface Model{
        void loadActive(ResultCallback<ZYActiveBeen> callback);
    }
}
