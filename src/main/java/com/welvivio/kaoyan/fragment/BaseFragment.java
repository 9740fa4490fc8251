/*
 * Base fragment that inflates getLayoutId, binds views with ButterKnife, creates a LoadingDialog
 * and turns user-visible hints into lazy hooks. onViewCreated calls initViews and then
 * dispatchUserVisibility, so onFirstVisible runs once per view lifetime, as soon as the fragment
 * is both created and visible. onDestroyView clears viewCreated and dataLoaded, so the next view
 * gets its own first-visible call. It also implements BaseView with toast, loading and error
 * handlers.
 */
package com.welvivio.kaoyan.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.net.BaseView;
import com.welvivio.kaoyan.utils.ToastUtils;

public abstract class BaseFragment extends Fragment implements BaseView{
    protected Unbinder unbinder;
    public LoadingDialog loadingDialog;
    protected Context context;

    /**
     * viewCreated and dataLoaded are reset together in onDestroyView. dataLoaded being true means
     * onFirstVisible has already run for the current view.
     */
    protected boolean viewCreated = false;
    protected boolean dataLoaded = false;
    protected boolean userVisible;
    protected View rootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        viewCreated = false;
        dataLoaded = false;
        // Unbinding happens before super, while the bound views still exist.
        unbinder.unbind();
        super.onDestroyView();
    }

    public abstract int getLayoutId();



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //将view与Fragment绑定(ButterKnife初始化)
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        loadingDialog = new LoadingDialog(context);

        viewCreated = true;
        initViews();
        // A hint set before the view existed was only recorded, so this call delivers the pending
        // first-visible event now.
        dispatchUserVisibility();
    }

    public abstract void initViews();

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs before onVisibilityChanged, so on its first appearance a subclass sees
        // onFirstVisible ahead of the change notification.
        dispatchUserVisibility();
        // Hints that arrive before onViewCreated are not reported to onVisibilityChanged.
        if (viewCreated) {
            onVisibilityChanged(isVisibleToUser);
        }
    }
    private void dispatchUserVisibility() {
        if (this.getUserVisibleHint()) {
            userVisible = true;
            if (!viewCreated) return;

            if (!dataLoaded) {
                onFirstVisible();
                dataLoaded = true;
            }
        } else {
            userVisible = false;
            if (!viewCreated) return;

            // onInvisible fires only after the first load, so a fragment hidden before it was ever
            // shown gets no call.
            if (dataLoaded) {
                onInvisible();
            }
        }
    }

    @Override
    public void showLoading() {
        loadingDialog.hide();
    }

    @Override
    public void hideLoading() {
        loadingDialog.showSafely();
    }

    @Override
    public void showError(String message) {
        AppPrefs.logout(context, message, 0);
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are skipped rather than shown as a blank toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(context, message);
        }
    }


    /**
     * 可见状态变化
     */
    protected void onVisibilityChanged(boolean visible) {
    }

    /**
     * 第一次可见
     */
    protected void onFirstVisible() {
    }

    /**
     * 不可见
     */
    protected void onInvisible() {
    }

}
