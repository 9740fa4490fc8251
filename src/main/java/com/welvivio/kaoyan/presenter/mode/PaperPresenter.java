/*
 * Loads the mode list and a single mode result through MoKaoApi for a ModeView. Each callback
 * calls showLoading first and routes error code "100" to showError. The list is shown only when
 * its paper list is present. The single result is forwarded in every other case.
 */
package com.welvivio.kaoyan.presenter.mode;

import com.welvivio.kaoyan.api.MoKaoApi;
import com.welvivio.kaoyan.base.BaseResponse;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.contract.ModeContract;

/**
 * @description: 模考大赛
 **/
public class PaperPresenter implements ModeContract.ModePresenter {

    private MoKaoApi model;
    private ModeContract.ModeView view;

    public PaperPresenter(ModeContract.ModeView view) {
        this.view = view;
        this.model = new MoKaoApi();
    }

    @Override
    public void setModeEnabled(String isUserFreeAccess, boolean isStartActivity) {
        // hideLoading runs only when isStartActivity is true, but both callbacks always call
        // showLoading. A call with false therefore still gets a showLoading when the response
        // arrives.
        if (isStartActivity) {
            view.hideLoading();
        }
        model.requestModeList(isUserFreeAccess, new ResultCallback<ZYModeBean>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(ZYModeBean zyModeBean) {
                view.showLoading();
                // showMode needs every step non-null down to getPaperList, so result data with a
                // null paper list produces no view call; an empty list still passes.
                if (zyModeBean != null && zyModeBean.getErrCode() != null && zyModeBean.getErrCode().equals("100")) {
                    view.showError(zyModeBean.getErrMsg());
                } else if(zyModeBean != null && zyModeBean.getResultData() != null && zyModeBean.getResultData().getPaperList() != null){
                    view.showMode(zyModeBean.getResultData());
                }
            }
        });

    }

    @Override
    public void loadMode(String isPaperOrMhDS, String user_id, String paperID) {
        view.hideLoading();
        model.requestMode(isPaperOrMhDS, user_id, paperID, new ResultCallback<BaseResponse>() {
            @Override
            public void onFailure(String message) {
                view.showLoading();
                view.showToast(message);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                view.showLoading();
                // Everything not coded "100" reaches showModeResult, including a null response and
                // one carrying an error message, so the view must handle both. isPaperOrMhDS is
                // handed back unchanged.
                if (baseResponse != null && baseResponse.getErrCode() != null && baseResponse.getErrCode().equals("100")) {
                    view.showError(baseResponse.getErrMsg());
                } else{
                    view.showModeResult(baseResponse,isPaperOrMhDS);
                }
            }
        });
    }
}
