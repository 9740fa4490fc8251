/*
 * Submits a head-teacher evaluation and loads class members through TeacherApiImpl, passing
 * results to a HeadTeacherContract view. Both methods call hideLoading before the request and
 * showLoading first in each callback. Error code "100" always goes to showError. A message is
 * shown as a toast only when the error code is not "0", so a response coded "0" reaches the
 * success path even if it carries a message.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.TeacherApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.been.ZYMyBanZhuRenIfo;
import com.welvivio.kaoyan.been.ZYTeacherEvaluateBean;
import com.welvivio.kaoyan.contract.HeadTeacherContract;

import java.util.List;
import java.util.Map;

public class TeacherPresenter implements HeadTeacherContract.Presenter {
    private HeadTeacherContract.Model model;
    private HeadTeacherContract.View view;

    public TeacherPresenter(HeadTeacherContract.View view) {
        this.view = view;
        this.model = new TeacherApiImpl();
    }

    @Override
    public void submitEvaluate(List<String> teacherIdList, List<Map<String, String>> userEvaluateList, String myclassID, String userID, int countAh, int countAm, int countAl, String userEvaluateContent) {
        view.hideLoading();
        // All arguments pass to the model unchanged; the presenter does no checking of the lists,
        // IDs or counts.
        model.requestTeacherEvaluate(teacherIdList, userEvaluateList, myclassID, userID, countAh, countAm, countAl, userEvaluateContent, new ResultCallback<ZYTeacherEvaluateBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYTeacherEvaluateBean zyTeacherEvaluateBean) {
                view.showLoading();
                if (zyTeacherEvaluateBean.getErrCode() != null && zyTeacherEvaluateBean.getErrCode().equals("100")) {
                    view.showError(zyTeacherEvaluateBean.getErrMsg());
                } else {
                    // TextUtils.isEmpty treats null as empty. Code "0" with message "ok" leads to
                    // showEvaluate. Code null with message "x" leads to a toast, since
                    // "0".equals(null) is false. Code "5" with an empty message leads to
                    // showEvaluate.
                    if (!TextUtils.isEmpty(zyTeacherEvaluateBean.getErrMsg()) && !"0".equals(zyTeacherEvaluateBean.getErrCode())) {
                        view.showToast(zyTeacherEvaluateBean.getErrMsg());
                    } else {
                        view.showEvaluate(zyTeacherEvaluateBean);
                    }
                }
            }
        });
    }

    @Override
    public void loadClassMembers() {
        view.hideLoading();
        model.requestClassMembers(new ResultCallback<ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>>>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<ZYMyBanZhuRenIfo>> teacherList) {
                view.showLoading();
                if (teacherList.getErrCode() != null && teacherList.getErrCode().equals("100")) {
                    view.showError(teacherList.getErrMsg());
                } else {
                    if (!TextUtils.isEmpty(teacherList.getErrMsg()) && !"0".equals(teacherList.getErrCode())) {
                        view.showToast(teacherList.getErrMsg());
                        // Null is passed after the toast, so the view gets a members call on this
                        // path too; its showClassMembers must accept null.
                        view.showClassMembers(null);
                    } else {
                        // Reads getData rather than getResultData and passes the value on without
                        // a null check.
                        view.showClassMembers(teacherList.getData());
                    }
                }
            }
        });
    }
}
