/*
 * Loads the column list for an exam id and passes it to the view. requestLanMu calls hideLoading,
 * queries the model, and calls showLoading in both callbacks. A failure shows nothing else. A
 * successful response reaches showLanMu only when its code is not "100" and its message is empty;
 * otherwise it is dropped without any view call.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ClassLanMuRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClassIdLanMu;
import com.welvivio.kaoyan.contract.ClassLanMuContract;

/**
 * 课程栏目界面的Presenter
 */
public class ClassLanMuPresenter implements ClassLanMuContract.ClassLanMuPresenter {
    private ClassLanMuContract.ClassLanMuView view;
    private ClassLanMuContract.ClassLanMuModel model;
    private int lanMuId;

    /**
     * 构造
     *
     * @param view ClassLanMuContract.ClassLanMuView
     */
    public ClassLanMuPresenter(ClassLanMuContract.ClassLanMuView view) {
        this.view = view;
        this.model = new ClassLanMuRequest();
    }

    @Override
    public void requestLanMu(String examId) {
        view.hideLoading();
        model.queryLanMu(examId, new ResultCallback<ZYClassIdLanMu>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
            }

            @Override
            public void onSuccess(ZYClassIdLanMu response) {
                view.showLoading();
                // The response must be non-null. For example, code "200" with message "" calls
                // showLanMu, while code "200" with message "x" calls nothing.
                if ((response.getErrCode() != null && response.getErrCode().equals("100")) ||
                        (response.getErrMsg() != null && !TextUtils.isEmpty(response.getErrMsg()))){
                } else {
                    view.showLanMu(response);
                }
            }
        });
    }

}
