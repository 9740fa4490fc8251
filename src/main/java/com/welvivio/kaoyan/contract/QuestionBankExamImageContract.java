/*
 * Declares the view, model and presenter interfaces for fetching exam images for a list of image
 * Strings.
 */
package com.welvivio.kaoyan.contract;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShiImgBeen;
import com.welvivio.kaoyan.net.BaseView;

import java.util.List;

public class QuestionBankExamImageContract {
    public interface View extends BaseView {
        void showExamImages(ZYTiKuKaoShiImgBeen beens);

        /**
         * These overrides redeclare the four BaseView methods without changing their signatures.
         */
        @Override
        void showToast(String msg);

        @Override
        void showLoading();

        @Override
        void hideLoading();

        @Override
        void showError(String errorMsg);
    }

    public interface Model{
        /**
         * The callback type is ZYTiKuKaoShiImgBeen, the same type that showExamImages takes.
         */
        void requestExamImages(List<String> imageList, ResultCallback<ZYTiKuKaoShiImgBeen>callback);
    }

    public interface Presenter{
        void loadExamImages(List<String> imgList);
    }
}
