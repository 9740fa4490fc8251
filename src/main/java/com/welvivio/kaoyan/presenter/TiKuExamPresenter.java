/*
 * Loads the question-bank paper list for one subject through ShouYeExamApiImpl and shows it on the
 * view. The subject id is fixed by the constructor and sent with every request, while the paper
 * type is given on each call.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ShouYeExamApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYTiKuExam;
import com.welvivio.kaoyan.contract.TiKuExamContract;

public class TiKuExamPresenter implements TiKuExamContract.TiKuExamPresenter {

    private int subjectId;
    private TiKuExamContract.TiKuExamView view;
    private TiKuExamContract.TiKuExamModel model;

    public TiKuExamPresenter(int subjectId, TiKuExamContract.TiKuExamView v) {
        this.view = v;
        this.subjectId = subjectId;
        this.model = new ShouYeExamApiImpl();
    }

    /**
     * No hideLoading call comes before this request, unlike the other presenters, but both
     * callbacks still call showLoading first.
     */
    @Override
    public void updateExamStatus(int paperType, boolean isRefresh) {
        //试卷列表数据
        model.requestTiKuExam(paperType, subjectId, new ResultCallback<ZYTiKuExam>() {
            @Override
            public void onSuccess(ZYTiKuExam bean) {
                view.showLoading();
                // Code "100" goes to showError, else a non-empty errMsg is toasted, else a
                // non-null paper list is shown. A reply that matches none of these leaves the view
                // with only the showLoading call.
                if (bean.geterrCode() != null && bean.geterrCode().equals("100")) {
                    view.showError(bean.geterrMsg());
                } else if (bean.geterrMsg() != null && !TextUtils.isEmpty(bean.geterrMsg())) {
                    view.showToast(bean.geterrMsg());
                } else if (bean.getPaperList() != null) {
                    view.showTiKuExam(bean);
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
