/*
 * Presenter for chat login and user lookups. Each method forwards to an ImApiImpl model created in
 * the constructor and hands the reply to one matching view method. No method touches loading state
 * or shows a toast, and every failure reaches the view as a null argument with the error message
 * dropped. loginIm and loadImCurrentUser pass the whole response bean, while loadImUser and
 * loadImTeacher null-check the bean and unwrap getResultData.
 */
package com.welvivio.kaoyan.presenter;

import com.welvivio.kaoyan.api.ImApiImpl;
import com.welvivio.kaoyan.base.ResultCallback;
import com.welvivio.kaoyan.been.EaseIMCurrentUser;
import com.welvivio.kaoyan.been.EaseIMTeacherBeen;
import com.welvivio.kaoyan.been.EaseIMUserBeen;
import com.welvivio.kaoyan.been.ZYBaseHttpObjectBean;
import com.welvivio.kaoyan.contract.ImChatContract;

import java.util.List;

public class EaseIMPresenter implements ImChatContract.Presenter {
    private ImChatContract.View view;
    private ImChatContract.Model model;

    public EaseIMPresenter(ImChatContract.View view) {
        this.view = view;
        this.model = new ImApiImpl();
    }


    /**
     * All six strings go to requestImLogin in the order received, and the presenter adds no
     * checking or signing of its own.
     */
    @Override
    public void loginIm(String sign, String tsTamp, String userName, String password, String appkey, String appId) {
        // A non-null bean goes to showImResult whole, without unwrapping getResultData. A null
        // bean and failure both go to showImResult(null).
        model.requestImLogin(sign, tsTamp, userName, password, appkey, appId, new ResultCallback<ZYBaseHttpObjectBean>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showImResult(null);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean zyBaseHttpObjectBean) {
                view.showImResult(zyBaseHttpObjectBean);

            }
        });
    }

    @Override
    public void loadImCurrentUser() {
        // showImCurrentUser receives null on failure. The success bean is passed on without a null
        // check or unwrapping.
        model.requestImCurrentUser(new ResultCallback<ZYBaseHttpObjectBean<EaseIMCurrentUser>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showImCurrentUser(null);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<EaseIMCurrentUser> zyBaseHttpObjectBean) {
                view.showImCurrentUser(zyBaseHttpObjectBean);

            }
        });
    }


    @Override
    public void loadImUser() {
        // The view gets the list from getResultData, not the bean. A failed request, a null bean
        // and a bean whose result data is null all produce showImUsers(null), so the view cannot
        // tell these cases apart.
        model.requestImUsers(new ResultCallback<ZYBaseHttpObjectBean<List<EaseIMUserBeen>>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showImUsers(null);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<List<EaseIMUserBeen>> zyBaseHttpObjectBean) {
                if (zyBaseHttpObjectBean == null) {
                    view.showImUsers(null);
                    return;
                }

                view.showImUsers(zyBaseHttpObjectBean.getResultData());

            }
        });
    }

    @Override
    public void loadImTeacher(String Id) {
        // Failure and a null result both go to
        // showImTeacher(null).
        model.requestImTeacher(Id, new ResultCallback<ZYBaseHttpObjectBean<EaseIMTeacherBeen>>() {
            @Override
            public void onFailure(String errorMsg) {
                view.showImTeacher(null);
            }

            @Override
            public void onSuccess(ZYBaseHttpObjectBean<EaseIMTeacherBeen> zyBaseHttpObjectBean) {
                if (zyBaseHttpObjectBean == null) {
                    view.showImTeacher(null);
                    return;
                }

                view.showImTeacher(zyBaseHttpObjectBean.getResultData());

            }
        });
    }
}
