/*
 * Declares a small contract that fetches ZYClassIdLanMu for a phone string through a callback; its
 * view offers only display and loading states.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClassIdLanMu;

public class ClassLanMuContract {
    public interface ClassLanMuModel {
        void queryLanMu(String phone, ResultCallback<ZYClassIdLanMu> callback);
    }

    public interface ClassLanMuView {
        void showLanMu(ZYClassIdLanMu data);

        void showLoading();

        void hideLoading();
    }

    public interface ClassLanMuPresenter {
        void requestLanMu(String privacyUserId);
    }
}
