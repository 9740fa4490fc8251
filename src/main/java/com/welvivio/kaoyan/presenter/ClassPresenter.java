/*
 * Loads one page of classes for a class id fixed at construction and hands the result to the class
 * view. requestClasses calls hideLoading before the query, and each callback calls showLoading
 * when it runs. The callback then chooses between a toast, an error and showClasses.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ClassListRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYClass;
import com.welvivio.kaoyan.contract.ClassContract;

public class ClassPresenter implements ClassContract.ClassPresenter {

    private ClassContract.ClassView view;
    private ClassContract.ClassModel model;
    private int classId;

    public ClassPresenter( int classId,ClassContract.ClassView view) {
        this.view = view;
        this.classId=classId;
        model = new ClassListRequest();
    }

    @Override
    public void requestClasses(int pageIndex) {
        view.hideLoading();
        model.queryClasses(pageIndex,classId, new ResultCallback<ZYClass>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(ZYClass data) {
                view.showLoading();
                // Code "100" is checked before the message, so a reply that carries both shows
                // only the error.
                if (!TextUtils.isEmpty(data.geterrCode()) && data.geterrCode().equals("100")) {
                    view.showError(data.geterrMsg());
                    return;
                }
                // Any non-empty message stops here, whatever the error code is.
                if(data.geterrMsg()!=null&&!TextUtils.isEmpty(data.geterrMsg())){
                    view.showToast(data.geterrMsg());
                    return;
                }
                // With no result data, the view gets nothing beyond the showLoading call.
                if(data.getResultData()!=null){
                    view.showClasses(data);
                }
            }
        });
    }

}
