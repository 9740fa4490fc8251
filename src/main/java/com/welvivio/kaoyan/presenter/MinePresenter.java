/*
 * Presenter for the user's own area: check-in, profile by id or for the current user, unread
 * message count and contact details, each fetched through a MineInformationApi model created in
 * the constructor. Check-in and both profile loads call hideLoading() before the request and
 * showLoading() on the response; the message count and contact loads make no loading calls. Most
 * responses follow one split: error code "100" to showError, a non-empty message to a toast, and
 * otherwise a display when the payload is present. loadMineInformationById departs from that split
 * and is the only method that does not toast its transport failure.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYContacUs;
import com.welvivio.kaoyan.been.ZYMessAgeCountBean;
import com.welvivio.kaoyan.been.ZYMineInformation;
import com.welvivio.kaoyan.been.ZYQianDaoBean;
import com.welvivio.kaoyan.contract.MineInformationContract;
import com.welvivio.kaoyan.api.MineInformationApi;

public class MinePresenter implements MineInformationContract.MineInformationPresenter{

    private MineInformationContract.MineInformationView view;

    private MineInformationContract.MineInformationModel model;

    public MinePresenter(MineInformationContract.MineInformationView view){
        this.view = view;
        model = new MineInformationApi();
    }

    @Override
    public void checkIn() {
        view.hideLoading();
        model.requestCheckIn(new ResultCallback<ZYQianDaoBean>() {
            @Override
            public void onSuccess(ZYQianDaoBean data) {
                view.showLoading();
                // A null code counts as not "100". A clean response with null result data shows
                // nothing beyond showLoading().
                if (data.getErrCode() == null || !data.getErrCode().equals("100")){
                    if (data.getErrMsg() == null || TextUtils.isEmpty(data.getErrMsg())){
                        if (data.getResultData() != null){
                            view.showCheckIn(data);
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
    public void loadMineInformationById(int id) {
        view.hideLoading();
        model.requestMineInformationById(id, new ResultCallback<ZYMineInformation>() {
            @Override
            public void onSuccess(ZYMineInformation data) {
                view.showLoading();
                // Code "100" goes to showError. Otherwise the profile is shown only when
                // getResult() equals the string "true", and geterrMsg() is passed to showToast
                // either way. Example: code "0", result "false", message "m" skips the display and
                // toasts "m".
                if ("100".equals(data.geterrCode())){
                    view.showError(data.geterrMsg());
                } else {
                    if ("true".equals(data.getResult())){
                        view.showMineInformation(data);
                    }
                    view.showToast(data.geterrMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                // The failure message is dropped; only showLoading() is called.
                view.showLoading();
            }
        });
    }

    @Override
    public void loadMessageCount() {
        // Unlike checkIn and the profile loads, no loading calls are made around this request.
        model.requestMessageCount(new ResultCallback<ZYMessAgeCountBean>() {
            @Override
            public void onSuccess(ZYMessAgeCountBean data) {
                if (data.getErrCode() == null || !data.getErrCode().equals("100")){
                    if (data.getErrMsg() == null || TextUtils.isEmpty(data.getErrMsg())){
                        // The count is numeric, so instead of a null check it is shown when it is
                        // zero or more; a negative value shows nothing.
                        if (data.getResultData() >= 0){
                            view.showMessageCount(data);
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
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadMineInformation() {
        view.hideLoading();
        model.requestMineInformation(new ResultCallback<ZYMineInformation>() {
            @Override
            public void onSuccess(ZYMineInformation data) {
                view.showLoading();
                if (data.geterrCode() == null || !data.geterrCode().equals("100")){
                    if (data.geterrMsg() == null || TextUtils.isEmpty(data.geterrMsg())){
                        // Same split as checkIn, but presence is tested on getInformation().
                        if (data.getInformation() != null){
                            view.showMineInformation(data);
                        }
                    } else {
                        view.showToast(data.geterrMsg());
                    }
                } else {
                    view.showError(data.geterrMsg());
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
    public void loadContactUs() {
        model.requestContactUs(new ResultCallback<ZYContacUs>() {
            @Override
            public void onSuccess(ZYContacUs data) {
                // Same split again: contact data is shown only when getResultData() is non-null.
                if (data.getErrCode() == null || !data.getErrCode().equals("100")){
                 if (data.getErrMsg() == null || TextUtils.isEmpty(data.getErrMsg())){
                     if (data.getResultData() != null){
                         view.showContactUs(data);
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
                view.showToast(message);
            }
        });
    }
}
