/*
 * Base for the app's screens. onCreate runs the preCreate hook, sets the layout from getLayoutId,
 * registers the screen with ZYApplication, styles the system bars and binds views with
 * ButterKnife. It then creates the loading dialog and only after that calls the subclass's init,
 * so init can use bound views and activity. The BaseView callbacks cover toasts, the loading
 * dialog and errors, and pause/resume are passed to MobclickAgent analytics.
 */
package com.welvivio.kaoyan.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.LoadingDialog;
import com.welvivio.kaoyan.net.BaseView;
import com.welvivio.kaoyan.tracking.DeviceInfo;
import com.welvivio.kaoyan.tracking.EventStore;
import com.welvivio.kaoyan.tracking.TrackEvent;
import com.welvivio.kaoyan.utils.ToastUtils;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    public abstract int getLayoutId();

    public abstract void init();

    protected LoadingDialog loadingDialog;
    private Unbinder unbinder;
    /**
     * Set to this in onCreate; subclasses use it as the Context for toasts.
     */
    protected Activity activity;
    /**
     * Zero means no stay is being timed; reportPageEvent only sends when it is non-zero.
     */
    protected long startTime;

    /**
     * 初始化沉浸式
     * Init immersion bar.
     */
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        if (ImmersionBar.isSupportStatusBarDarkFont() && ImmersionBar.isSupportNavigationIconDark()) {
            // Dark status and navigation icons supported: both bars white. Only dark status icons:
            // white status bar. Neither: grey status bar.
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
     * 页面时间上报
     */
    protected void reportPageEvent(String scoreId, String event){
        // 统计停留时间
        if(startTime != 0){
            long currentTime = System.currentTimeMillis();
            // The cast applies to the millisecond difference before the integer division, so
            // 12,500 ms becomes a duration of 12.
            int duration = (int) (currentTime - startTime)/1000;

            TrackEvent pageEvent = new TrackEvent(duration,
                    "D1002_h5_annual_report_page", "D1002_h5_annual_report_page", DeviceInfo.getTimestamp());
            // The caller's scoreId becomes the parameter key and event its value.
            pageEvent.params.put(scoreId, event);
            EventStore.addEvent(pageEvent);

            // Reset so a repeat call sends nothing until startTime is set again.
            startTime = 0;
        }
    }

    @Override
    public void showToast(String message) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(activity, message);
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.showSafely();
        }
    }
    @Override
    public void showError(String errorMsg) {
        // Every error reported through BaseView ends in forceLogout with the message.
        AppPrefs.forceLogout(this, errorMsg,1);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate and before any layout is set.
        preCreate();
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(getLayoutId());
        ZYApplication.getInstance().addActivity(this);
        initImmersionBar(); //初始化沉浸式
        // Binding must follow setContentView so the views exist, and init must follow binding.
        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(activity);
        init();
    }

    protected void preCreate() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is always assigned in onCreate, so it is non-null here.
        unbinder.unbind();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any open loading dialog when the screen leaves the foreground.
        if (loadingDialog != null) loadingDialog.hide();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
