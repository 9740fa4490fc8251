/*
 * Contract for a personal-information screen with five operations: profile, check-in, contact
 * details, message count and profile by id. Each presenter method maps to one model request that
 * reports through ResultCallback. The view has a show method per result type, besides toast,
 * loading and error feedback.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYContacUs;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYMineInformation;
import com.welvivio.kaoyan.been.ZYQianDaoBean;

public class MineInformationContract {
    public interface MineInformationModel {
        void requestMineInformation(ResultCallback<ZYMineInformation> callback);

        void requestCheckIn(ResultCallback<ZYQianDaoBean> callback);

        void requestContactUs(ResultCallback<ZYContacUs> zyMessAgeResultCallback);
        void requestMessageCount(ResultCallback<ZYMessAgeCountBean> zyMessAgeCountBeanResultCallback);

        /**
         * Returns the same ZYMineInformation type as requestMineInformation, so both results can
         * feed showMineInformation.
         */
        void requestMineInformationById(int url, ResultCallback<ZYMineInformation> callback);
    }

    public interface MineInformationView {
        void showMineInformation(ZYMineInformation mineInformation);

        void showCheckIn(ZYQianDaoBean checkIn);

        void showToast(String info);

        void showLoading();

        void hideLoading();

        void showError(String info);


        void showMessageCount(ZYMessAgeCountBean zyMessAgeCountBean);
        void showContactUs(ZYContacUs zyContacUs);
    }

    public interface MineInformationPresenter {
        void loadMineInformation();

        void checkIn();

        void loadContactUs();

        void loadMessageCount();

        void loadMineInformationById(int url);
    }
}
