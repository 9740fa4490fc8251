/*
 * Single-request contract: requestTiKuExam takes a type id and a level id and returns a
 * ZYTiKuExam, which goes to showTiKuExam.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuExam;

public class TiKuExamContract {
    public interface TiKuExamView {
        void showTiKuExam(ZYTiKuExam zyTiKuExam);

        void showLoading();

        void hideLoading();

        void showError(String info);

        void showToast(String s);
    }

    public interface TiKuExamModel {
        void requestTiKuExam(int typeId, int levelId, ResultCallback<ZYTiKuExam> zyTiKuExamResultCallback);
    }
    public interface TiKuExamPresenter {
        //更改题库考试
        void updateExamStatus(int typeId,boolean isOpen);
    }

}
