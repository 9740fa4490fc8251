/*
 * Connects ZYCancelAccountVerifycationActivity's annotated fields and click handler to the
 * inflated views, in the ButterKnife style. The constructor looks up each required view and casts
 * it into the activity's field. It gives the five clickable views debouncing listeners that all
 * forward to onViewClicked, and it keeps those five views so that unbind can detach their
 * listeners. unbind nulls the activity's fields and listeners and may run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYCancelAccountVerifycationActivity_ViewBinding implements Unbinder {
    private ZYCancelAccountVerifycationActivity target;

    /**
     * Held only so that unbind can remove the listeners; the back view and the verify-fail view
     * have no field in the activity at all.
     */
    private View verifyButtonView;
    private View phoneCallView;
    private View verifyView;
    private View backView;
    private View verifyFailView;

    @UiThread
    public ZYCancelAccountVerifycationActivity_ViewBinding(ZYCancelAccountVerifycationActivity target) {
        // For an activity, the window's decor view is the root that the lookups search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYCancelAccountVerifycationActivity_ViewBinding(final ZYCancelAccountVerifycationActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw, naming the quoted description, if the id is missing or the view
        // has the wrong type, so a layout mismatch shows up at bind time.
        target.editLvPhone = Utils.findRequiredViewAsType(source, R.id.edit_lv_phone, "field 'editLvPhone'", EditText.class);
        target.editLvCode = Utils.findRequiredViewAsType(source, R.id.edit_lv_verify_code, "field 'editLvCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_lv_verify, "field 'tvLvVerify' and method 'onViewClicked'");
        target.tvLvVerify = Utils.castView(view, R.id.tv_lv_verify, "field 'tvLvVerify'", TextView.class);
        verifyView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled, so a quick double tap does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lv_phone_call, "field 'tvLvLCall' and method 'onViewClicked'");
        target.tvLvLCall = Utils.castView(view, R.id.tv_lv_phone_call, "field 'tvLvLCall'", TextView.class);
        phoneCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_lv_title, "field 'tvTitle'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_lv_phone, "field 'tvPhone'", TextView.class);
        target.tvVerifyCode = Utils.findRequiredViewAsType(source, R.id.tv_lv_verify_code, "field 'tvVerifyCode'", TextView.class);
        view = Utils.findRequiredView(source, R.id.login_lv_button, "field 'btnVerify' and method 'onViewClicked'");
        target.btnVerify = Utils.castView(view, R.id.login_lv_button, "field 'btnVerify'", Button.class);
        verifyButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_lv_top, "field 'tvTopTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_lv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_lv_verify_fail, "method 'onViewClicked'");
        verifyFailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCancelAccountVerifycationActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Target is cleared first, so the guard above trips on any later call.
        this.target = null;

        target.editLvPhone = null;
        target.editLvCode = null;
        target.tvLvVerify = null;
        target.tvLvLCall = null;
        target.tvTitle = null;
        target.tvPhone = null;
        target.tvVerifyCode = null;
        target.btnVerify = null;
        target.tvTopTip = null;

        // Each listener is detached as well as its view dropped, so the anonymous listeners stop
        // referring to the activity.
        verifyView.setOnClickListener(null);
        verifyView = null;
        phoneCallView.setOnClickListener(null);
        phoneCallView = null;
        verifyButtonView.setOnClickListener(null);
        verifyButtonView = null;
        backView.setOnClickListener(null);
        backView = null;
        verifyFailView.setOnClickListener(null);
        verifyFailView = null;
    }
}
