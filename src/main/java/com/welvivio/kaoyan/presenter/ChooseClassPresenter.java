/*
 * Presenter that turns class-selection requests into view updates. Each of its three load methods
 * passes an id to the ChooseClassApiImpl model it builds itself, and each asynchronous
 * ZYChooseClass reply reaches the view through the outer field. Every reply goes through the same
 * ordered check: error code "100" goes to showError, otherwise a non-empty error message goes to
 * showToast, and only then is non-null result data shown. Transport failures go to showToast with
 * the callback's message. loadClassList and loadClassStatus wrap their request in hideLoading and
 * showLoading, but loadClassDetail calls neither.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.ChooseClassApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYChooseClass;
import com.welvivio.kaoyan.contract.ChooseClassContract;

public class ChooseClassPresenter implements ChooseClassContract.Presenter {
    private ChooseClassContract.View view;
    private ChooseClassContract.Model model;

    public ChooseClassPresenter(ChooseClassContract.View view) {
        this.view = view;
        this.model = new ChooseClassApiImpl();
    }

    @Override
    public void loadClassList(int id) {
        // hideLoading runs before the request. Both callbacks below call showLoading first, so the
        // pair is closed whether the request fails or succeeds.
        view.hideLoading();
        // This calls the model's requestClassDetail, and the reply is shown through showClassList.
        model.requestClassDetail(id, new ResultCallback<ZYChooseClass>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYChooseClass zyChooseClass) {
                view.showLoading();
                // Order matters here. A reply with code "100" goes to showError even when it also
                // carries result data. A non-empty message with any other code becomes a toast. A
                // reply with no such code, no message and null result data reaches none of the
                // three view calls.
                if (zyChooseClass.getErrCode() != null && zyChooseClass.getErrCode().equals("100")) {
                    view.showError(zyChooseClass.getErrMsg());
                } else if (zyChooseClass.getErrMsg() != null && !TextUtils.isEmpty(zyChooseClass.getErrMsg())) {
                    view.showToast(zyChooseClass.getErrMsg());
                } else if (zyChooseClass.getResultData() != null) {
                    view.showClassList(zyChooseClass);
                }
            }
        });
    }


    @Override
    public void loadClassDetail(int id) {
        // Unlike the other two methods, this one never touches loading state. It calls
        // requestClassStatus and shows the reply through showClassDetail.
        model.requestClassStatus(id, new ResultCallback<ZYChooseClass>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYChooseClass ZiMuresult) {
                if (ZiMuresult.getErrCode() != null && ZiMuresult.getErrCode().equals("100")) {
                    view.showError(ZiMuresult.getErrMsg());
                } else if (ZiMuresult.getErrMsg() != null && !TextUtils.isEmpty(ZiMuresult.getErrMsg())) {
                    view.showToast(ZiMuresult.getErrMsg());
                } else if (ZiMuresult.getResultData() != null) {
                    view.showClassDetail(ZiMuresult);
                }
            }
        });
    }

    @Override
    public void loadClassStatus(int groupID) {
        view.hideLoading();
        // This calls requestClassList with groupID and shows the reply through showClassList, the
        // same view method that loadClassList uses.
        model.requestClassList(groupID, new ResultCallback<ZYChooseClass>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onSuccess(ZYChooseClass zyChooseClass) {
                view.showLoading();
                if (zyChooseClass.getErrCode() != null && zyChooseClass.getErrCode().equals("100")) {
                    view.showError(zyChooseClass.getErrMsg());
                } else if (zyChooseClass.getErrMsg() != null && !TextUtils.isEmpty(zyChooseClass.getErrMsg())) {
                    view.showToast(zyChooseClass.getErrMsg());
                } else if (zyChooseClass.getResultData() != null) {
                    view.showClassList(zyChooseClass);
                }
            }
        });
    }
}
