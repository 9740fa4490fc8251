/*
 * Presenter for exam-type and common-class lists: both methods call view.hideLoading(), pass the
 * paging and site arguments to an ExamClassApiImpl model and, when a response arrives, call
 * view.showLoading() and classify the result. Error code "100" goes to showError. Otherwise a
 * non-empty error message becomes a toast, and only a clean response with non-null result data is
 * displayed. Transport failures become a toast.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonClassBean;
import com.welvivio.kaoyan.been.ZYCommonExamType;
import com.welvivio.kaoyan.contract.ExamTypeContract;
import com.welvivio.kaoyan.api.ExamClassApiImpl;

public class CommonClassPresenter implements ExamTypeContract.ExamTypePresenter {

    private ExamTypeContract.ExamTypeView view;

    private ExamTypeContract.ExamTypeModel model;

    public CommonClassPresenter(ExamTypeContract.ExamTypeView view) {
        this.view = view;
        model = new ExamClassApiImpl();
    }

    @Override
    public void loadCommonClasses(int pageIndex, int siteId,int typeId) {
        view.hideLoading();
        model.requestCommonClasses(pageIndex,siteId,typeId, new ResultCallback<ZYCommonClassBean>() {

            @Override
            public void onSuccess(ZYCommonClassBean data) {
                view.showLoading();
                // Example: code "0" with an empty errMsg and data present shows the list, and code
                // "0" with errMsg "x" toasts "x". Code "100" calls showError even when errMsg is
                // empty or null. An empty or null code counts as not "100".
                if (TextUtils.isEmpty(data.getErrCode()) || !data.getErrCode().equals("100")) {
                    if (data.getErrMsg() == null || TextUtils.isEmpty(data.getErrMsg())) {
                        // A clean response whose result data is null shows nothing, so the view
                        // gets only the earlier showLoading() call.
                        if (data.getResultData() != null) {
                            view.showCommonClass(data);
                        }
                    } else {
                        view.showToast(data.getErrMsg());
                    }
                } else {
                    view.showError(data.getErrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadCommonExamTypes(int pageIndex, int siteId) {
        view.hideLoading();
        model.requestCommonExamTypes(pageIndex, siteId, new ResultCallback<ZYCommonExamType>() {

            @Override
            public void onSuccess(ZYCommonExamType data) {
                // Same classification as loadCommonClasses, except that showLoading() runs after
                // the branch rather than before it, so the view gets the data, toast or error
                // before the loading call.
                if (TextUtils.isEmpty(data.geterrCode()) || !data.geterrCode().equals("100")) {
                    if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())) {
                        if (data.getResultData() != null) {
                            view.showCommonExamType(data);
                        }
                    } else {
                        view.showToast(data.geterrMsg());
                    }
                } else {
                    view.showError(data.geterrMsg());
                }
                view.showLoading();
            }

            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }
        });
    }
}
