/*
 * Loads the shared common data through a DaYiApi model and shows it on the view together with a
 * position. getData always reports position 0, while loadCommonData forwards the caller's position
 * and type and reports that position back. Neither method hides the indicator before the request,
 * and on failure both call showLoading and toast the message.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.DaYiApi;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.ZYCommonBean;
import com.welvivio.kaoyan.contract.CommonDataContract;

public class CommonPresenterImpl implements CommonDataContract.Presenter {

    private CommonDataContract.View view;
    private CommonDataContract.Model model;

    public CommonPresenterImpl(CommonDataContract.View mView) {
        this.view = mView;
        this.model = new DaYiApi();
    }

    @Override
    public void getData() {
        model.requestCommonInfo(new ResultCallback<ZYCommonBean>() {
            @Override
            public void onSuccess(ZYCommonBean spContent) {
                // The null check on the code comes first, so equals is never called on null; any
                // code other than "100", including null, counts as success.
                if (spContent.geterrCode() != null && spContent.geterrCode().equals("100")){
                    view.showError(spContent.geterrMsg());
                }else {
                    view.showCommonData(spContent,0);
                }

            }

            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void loadCommonData(int position, int type) {
        model.requestCommonData(position,type,new ResultCallback<ZYCommonBean>() {
            @Override
            public void onSuccess(ZYCommonBean spContent) {
                if (spContent.geterrCode() != null && spContent.geterrCode().equals("100")){
                    view.showError(spContent.geterrMsg());
                }else {
                    // The captured position parameter is reported back; for example,
                    // loadCommonData(3, 1) ends in showCommonData(bean, 3).
                    view.showCommonData(spContent,position);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showLoading();
                view.showToast(errorMessage);
            }
        });
    }
}
