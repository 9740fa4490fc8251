/*
 * Reports a QR code state change for the current user group. It builds a signed parameter set and
 * calls the API service directly through RetrofitClient, with no model class in between. The
 * request is subscribed on RxJava's IO scheduler and observed on the Android main thread, and a
 * successful bean is forwarded to showData. A failure calls showLoading and then showToast, and
 * this presenter never calls hideLoading.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.config.ApiService;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.contract.BaseDataContract;
import com.welvivio.kaoyan.net.ErrorSubscriber;
import com.welvivio.kaoyan.net.RequestParams;
import com.welvivio.kaoyan.net.RetrofitClient;

public class QrCodeStatePresenter implements BaseDataContract.Presenter {
    private BaseDataContract.View view;

    public QrCodeStatePresenter(BaseDataContract.View view) {
        this.view = view;
    }

    @Override
    public void loadData(int id, String randomNumber) {

        // All five values are put before buildSign receives this same object. The timestamp comes
        // from currentTimeMillis on each call, so repeated calls carry different values.
        RequestParams requestParams = new RequestParams();
        requestParams.putString("UserGroupId", AppPrefs.getGroupId());
        // id is sent under the Status key.
        requestParams.putInt("Status", id);
        requestParams.putString("RandomNumber", randomNumber);
        requestParams.putInt("AppId", 34);
        requestParams.putString("TimeStamp", String.valueOf(System.currentTimeMillis()));
        String sign1 = requestParams.buildSign(requestParams);

        // Only the method name, "1" and the sign string are passed here; the individual params are
        // not passed separately.
        RetrofitClient.createRetrofit()
                .create(ApiService.class)
                .getBaseResult("Common.Users.UpdatePCQrCodeState", "1", sign1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ErrorSubscriber<>(new ResultCallback<ZYBaseHttpObjectBean>() {
                    @Override
                    public void onFailure(String errorMsg) {
                        view.showLoading();
                        view.showToast(errorMsg);
                    }

                    @Override
                    public void onSuccess(ZYBaseHttpObjectBean zyBaseHttpObjectBean) {
                        view.showData(zyBaseHttpObjectBean);
                    }
                }));
    }
}
