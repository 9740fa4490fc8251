/*
 * Loads all exam-paper records for one id through an ExamRecordApi model and passes them to the
 * view. The indicator is hidden and the request sent, and either callback shows the indicator
 * again. The success path then picks error code "100", a non-empty message, or, when result data
 * is present, the whole record bean.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ExamRecordApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.contract.PaperRecordContract;

public class PaperRecordPresenterImpl implements PaperRecordContract.Presenter {

    private PaperRecordContract.View view;

    private PaperRecordContract.Model model;

    public PaperRecordPresenterImpl(PaperRecordContract.View view) {
        this.view = view;
        this.model = new ExamRecordApi();
    }

    @Override
    public void loadPaperRecords(int mPkID) {
        view.hideLoading();
        model.requestPaperRecords(mPkID,new ResultCallback<ZYAllPaperRecord>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);

            }

            @Override
            public void onSuccess(ZYAllPaperRecord spContent) {
                view.showLoading();
                // The code is null-checked before the compare; a null code or any code but "100"
                // moves on to the message check.
                if (spContent.geterrCode()!= null && spContent.geterrCode().equals("100")){
                    view.showError(spContent.geterrMsg());
                }else if (spContent.geterrMsg()!=null && ! TextUtils.isEmpty(spContent.geterrMsg())) {
                    view.showToast(spContent.geterrMsg());
                }else {
                    // A reply with neither result data nor a message shows nothing beyond the
                    // indicator.
                    if (spContent.getResultData() != null) {
                        view.showPaperRecords(spContent);
                    }
                }
            }
        });
    }
}
