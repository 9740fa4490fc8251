/*
 * Submits and loads course agreement data for the agreement view. requestSubmit and
 * requestAgreement go through the agreement model, while requestAgreementSend builds a signed
 * request itself and calls the API service over RxJava. All three call hideLoading before the
 * request and showLoading first in each callback, then send code "100" to showError.
 * requestAgreement and requestAgreementSend share the same reply handling and both end in
 * showAgreement.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.CourseAgreementRequest;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.CourseAgreementInfo;
import com.welvivio.kaoyan.been.CourseAgreementSendInfo;
import com.welvivio.kaoyan.contract.CourseAgreementContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.config.ApiService;

// 课程协议
public class CourseAgreementPresenter implements CourseAgreementContract.CourseAgreementPresenter {

    private CourseAgreementContract.CourseAgreementView view;
    private CourseAgreementContract.CourseAgreementModel model;

    public CourseAgreementPresenter(CourseAgreementContract.CourseAgreementView view) {
        this.view = view;
        model = new CourseAgreementRequest();
    }

    @Override
    public void requestSubmit(int SignId, String SignPicIds, String Name, String IDCardNumber) {
        view.hideLoading();
        // The signing id, picture ids, name and ID card number go to the model unchanged; no field
        // is checked here.
        model.submitAgreement(SignId, SignPicIds, Name, IDCardNumber, new ResultCallback<CourseAgreementSendInfo>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(CourseAgreementSendInfo data) {
                view.showLoading();
                // Only code "100" is filtered here. Any other message, and even a null reply, is
                // passed on to showSendResult.
                if (data != null && data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                    return;
                }

                view.showSendResult(data);
            }
        });
    }

    @Override
    public void requestAgreement(String userOrderId) {
        view.hideLoading();
        model.queryAgreement(userOrderId, new ResultCallback<CourseAgreementInfo>() {
            @Override
            public void onFailure(String msg) {
                view.showLoading();
                view.showToast(msg);
            }

            @Override
            public void onSuccess(CourseAgreementInfo data) {
                view.showLoading();
                if (data != null && data.getErrCode() != null && data.getErrCode().equals("100")) {
                    view.showError(data.getErrMsg());
                    return;
                }

                // Any other non-empty message becomes a toast, and showAgreement is skipped.
                if (data != null && data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                    view.showToast(data.getErrMsg());
                    return;
                }
                view.showAgreement(data);
            }
        });
    }

    @Override
    public void requestAgreementSend() {
        view.hideLoading();
        RequestParams params = new RequestParams();
        // The map holds the stored auth key and group id, the current time in milliseconds and a
        // fixed AppId.
        params.put("UserAuthKey", AppPrefs.getAuthKey());
        params.put("UserGroupId", AppPrefs.getGroupId());
        params.put("TimeStamp", String.valueOf(System.currentTimeMillis()));
        params.putInt("AppId", 34);

        // The signature is computed only after all four entries are in place, so an entry added
        // after this line would not be seen by sign.
        String sign = params.sign(params);

        // Network work runs on the io scheduler and the callbacks run on the Android main thread,
        // so the view methods inside are called on the UI thread.
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getCourseAgreement("Order.OrderInfo.GetSignList", "1", sign)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new ErrorSubscriber<>(new ResultCallback<CourseAgreementInfo>() {
                    @Override
                    public void onFailure(String msg) {
                        view.showLoading();
                        view.showToast(msg);
                    }

                    // Same checks as requestAgreement: code "100" goes to showError, another
                    // non-empty message goes to a toast, and otherwise the reply goes to
                    // showAgreement.
                    @Override
                    public void onSuccess(CourseAgreementInfo data) {
                        view.showLoading();
                        if (data != null && data.getErrCode() != null && data.getErrCode().equals("100")) {
                            view.showError(data.getErrMsg());
                            return;
                        }

                        if (data != null && data.getErrMsg() != null && !TextUtils.isEmpty(data.getErrMsg())) {
                            view.showToast(data.getErrMsg());
                            return;
                        }
                        view.showAgreement(data);
                    }
                }));
    }
}
