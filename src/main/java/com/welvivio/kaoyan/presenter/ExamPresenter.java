/*
 * Requests an exam list for a lesson id and sub type from the model and reports any server message
 * to the view. hideLoading runs before the query, and showLoading runs in both callbacks.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.SubjectErrorUploadRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuKaoShi;
import com.welvivio.kaoyan.contract.ExamListContract;

public class ExamPresenter implements ExamListContract.ExamListPresenter {

    private ExamListContract.ExamListView view;
    private ExamListContract.ExamListModel model;

    public ExamPresenter(ExamListContract.ExamListView view) {
        this.view = view;
        model = new SubjectErrorUploadRequest();
    }

    @Override
    public void requestExamList(int lessonId, int subType) {
        view.hideLoading();
        model.queryExamList(lessonId, subType, new ResultCallback<ZYTiKuKaoShi>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYTiKuKaoShi data) {
                view.showLoading();
                // isEmpty treats null and "" alike, so only a non-empty message triggers the
                // toast. There is no code-"100" branch here.
                if (!TextUtils.isEmpty(data.geterrMsg())) {
                    view.showToast(data.geterrMsg());
                    return;
                }
            }
        });
    }

}
