/*
 * Inflates a subclass layout, binds its views with ButterKnife, and holds back a one-time
 * onLazyLoad until the view exists and the user-visible hint is true. Both onCreateView and
 * setUserVisibleHint call dispatchUserVisible and share the viewCreated and lazyLoaded flags, so
 * whichever of the two happens second runs the load. onDestroyView clears both flags, so a
 * recreated view loads again. It also implements the contract's toast, loading and error
 * callbacks, and sets the status bar style through ImmersionBar, which ImmersionFragment reaches
 * via initImmersionBar.
 */
package com.welvivio.kaoyan.fragment.revision;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.ImmersionFragment;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.net.ChooseTiKuContract;
import com.welvivio.kaoyan.utils.ToastUtils;

public abstract class BaseImmerseFragment extends ImmersionFragment implements ChooseTiKuContract {
    /**
     * Set true together with the first lazy load, and cleared by dispatchUserVisible whenever the
     * hint is false.
     */
    protected boolean visible;
    protected Context context;
    protected Unbinder unbinder;
    /**
     * Guards dispatchUserVisible: true only between onCreateView and onDestroyView, so no callback
     * runs against views that are not bound.
     */
    protected boolean viewCreated = false;
    /**
     * Makes onLazyLoad run at most once per created view; onDestroyView resets it.
     */
    protected boolean lazyLoaded = false;

    public BaseImmerseFragment() {
    }

    protected void onLazyLoad() {
    }

    protected void onUserVisibleChanged(boolean visible) {
    }

    protected void onUserInvisible() {
    }

    // Runs the lazy load once the view exists and the fragment becomes visible
    private void dispatchUserVisible() {
        if (!this.viewCreated) {
            return;
        }

        if (this.getUserVisibleHint()) {
            if (!this.lazyLoaded) {
                this.onLazyLoad();
                this.lazyLoaded = true;
                this.visible = true;
            }
        } else {
            // Skips onUserInvisible for a page that was never loaded, e.g. an off-screen pager
            // page whose hint starts false.
            if (lazyLoaded) {
                onUserInvisible();
            }
            this.visible = false;
        }

    }

    private LoadingDialog loadingDialog;

    @Override
    public void showToast(String msg) {
        // Null or empty messages are dropped instead of showing a blank toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(context, msg);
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
    public void showError(String msg) {
        AppPrefs.logout(context, msg, 0);
    }

    @Override
    public void setStatusBar() {

        // With dark status and navigation icons both supported, both bars are white. With only
        // dark status font, just the status bar is white. Otherwise the status bar uses
        // text_gray_3 instead of white.
        if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .navigationBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else if (ImmersionBar.isSupportStatusBarDarkFont() && !ImmersionBar.isSupportNavigationIconDark()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.white)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.text_gray_3)
                    .fitsSystemWindows(true)
                    .init();
        }
    }

    /**
     * ImmersionFragment calls this when the page becomes visible; the status bar is set as in
     * setStatusBar.
     */
    @Override
    public void initImmersionBar() {
        setStatusBar();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // context is assigned only here, so it stays null until the first view is created, and
        // showToast and showError pass it on.
        context = this.getContext();
        loadingDialog = new LoadingDialog(context);
        // Set before setupViews and dispatchUserVisible, so a fragment that is already visible
        // gets its lazy load right after setup.
        this.viewCreated = true;

        setupViews(view);

        dispatchUserVisible();

        return view;
    }

    public abstract int getLayoutId();


    public abstract void setupViews(View view);

    @Override
    public void onDestroyView() {
        this.viewCreated = false;
        // Clearing both flags makes the next onCreateView run onLazyLoad again for the new view.
        this.lazyLoaded = false;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // The hint can arrive before the view exists. dispatchUserVisible then returns early, and
        // onCreateView repeats the check later.
        super.setUserVisibleHint(isVisibleToUser);

        this.dispatchUserVisible();

        // Subclasses hear about visibility changes only while a view exists.
        if (this.viewCreated) {
            this.onUserVisibleChanged(isVisibleToUser);
        }
    }


}
