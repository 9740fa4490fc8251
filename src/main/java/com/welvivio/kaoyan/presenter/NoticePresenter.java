/*
 * Loads notice pages and records message inserts through MessageRemoteDataSource, which is held as
 * the concrete class. Both methods call hideLoading first and showLoading in each callback, and
 * failures go to showToast3. Code "100" sends the message to showToast and stops. Any other code
 * shows a non-empty message with showToast3 and still delivers the response to the view.
 */
package com.welvivio.kaoyan.presenter;

import android.text.TextUtils;

import com.welvivio.kaoyan.api.MessageRemoteDataSource;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.InsertMessAgeBean;
import com.welvivio.kaoyan.been.ZYAppNoticeBean;
import com.welvivio.kaoyan.contract.NoticeContract;

/**
 * 消息公告的Presenter
 */
public class NoticePresenter implements NoticeContract.Presenter {
    private NoticeContract.View view;
    private MessageRemoteDataSource model;
    /**
     * 构造
     *
     * @param view NoticeContract.View
     */
    public NoticePresenter(NoticeContract.View view) {
        this.view = view;
        this.model = new MessageRemoteDataSource();
    }

    @Override
    public void requestNotices(int type, int pageCount) {
        view.hideLoading();
        model.loadNotices(type, pageCount, new ResultCallback<ZYAppNoticeBean>() {
            @Override
            public void onFailure(String errorMessage) {
                // On failure the message is shown before the loading state is restored, the
                // reverse of the success order.
                view.showToast3(errorMessage);
                view.showLoading();

            }

            @Override
            public void onSuccess(ZYAppNoticeBean response) {
                view.showLoading();

                if (response != null) {
                    String errCode = response.getErrCode();
                    String errMsg = response.getErrMsg();
                    // "100".equals tolerates a null code. For example, code null with message ""
                    // reaches showNotices only.
                    if ("100".equals(errCode)) {
                        view.showToast(errMsg);
                    } else {
                        if (!TextUtils.isEmpty(errMsg)) view.showToast3(errMsg);
                        view.showNotices(response);
                    }
                } else {
                    // A null response is still delivered, so showNotices must accept null.
                    view.showNotices(response);
                }

            }
        });
    }
    @Override
    public void requestInsertMessage(int type) {
        view.hideLoading();
        model.insertMessage(type, new ResultCallback<InsertMessAgeBean>() {
            @Override
            public void onFailure(String errorMessage) {
                view.showToast3(errorMessage);
                view.showLoading();


            }

            @Override
            public void onSuccess(InsertMessAgeBean response) {
                // A null response skips both showToast and showInsertResult, and only the
                // showLoading below runs.
                if (response != null) {
                    String errCode = response.getErrCode();
                    String errMsg = response.getErrMsg();
                    if ("100".equals(errCode)) {
                        view.showToast(errMsg);
                    } else {
                        if (!TextUtils.isEmpty(errMsg)) view.showToast3(errMsg);
                        view.showInsertResult(response);
                    }
                }
                // Placed after the branches, so it runs on every success path, including a null
                // response or code "100".
                view.showLoading();

            }
        });
    }

}
