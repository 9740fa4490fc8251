/*
 * Sends the given image list through an AnswerImageApi model and reports the outcome to the view.
 * It calls hideLoading() before the request and showLoading() on any response or failure. It then
 * shows a toast, an error or the upload result.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShiImgBeen;
import com.welvivio.kaoyan.contract.QuestionBankExamImageContract;
import com.welvivio.kaoyan.api.AnswerImageApi;

import java.util.List;

/**
 * Uploads exam answer images and hands the result to a QuestionBankExamImageContract.View.
 */
public class ImageUploadPresenter implements QuestionBankExamImageContract.Presenter {

    private QuestionBankExamImageContract.View view;

    private QuestionBankExamImageContract.Model model;

    public ImageUploadPresenter(QuestionBankExamImageContract.View view) {
        this.view = view;
        model = new AnswerImageApi();
    }

    @Override
    public void loadExamImages(List<String> imageList) {
        view.hideLoading();
        model.requestExamImages(imageList, new ResultCallback<ZYTiKuKaoShiImgBeen>() {

            @Override
            public void onSuccess(ZYTiKuKaoShiImgBeen data) {
                view.showLoading();
                // There are three outcomes. A null response toasts a fixed message. Error code
                // "100" calls showError with the message, or with an empty string when the message
                // is null or empty. Any other response goes to showExamImages, including one with
                // a non-empty error message and a code other than "100".
                if (data == null) {
                    view.showToast("图片上传失败");
                } else if (TextUtils.equals(data.getErrCode(), "100")) {
                    view.showError(TextUtils.isEmpty(data.getErrMsg())? "": data.getErrMsg());
                } else {
                    view.showExamImages(data);
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);

            }
        });
    }
}
