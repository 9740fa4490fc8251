/*
 * Wires the views of ZYLoginActivity's layout to that activity's fields and sends clicks on four
 * buttons to its single onClick method, then undoes all of this in unbind. The constructor must
 * run after the activity's content view is set, because every lookup throws when its id is missing
 * or has the wrong view type. Each click listener is a ButterKnife DebouncingOnClickListener, so
 * rapid repeat taps are collapsed before onClick sees them. onClick gets the clicked view and has
 * to tell the buttons apart by its id.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYLoginActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a second unbind is detected.
     */
    private ZYLoginActivity target;

    /**
     * These four button views are kept only so unbind can detach their listeners.
     */
    private View loginButtonView;
    private View exitButtonView;
    private View registerButtonView;
    private View verificationCodeLoginView;

    @UiThread
    public ZYLoginActivity_ViewBinding(ZYLoginActivity target) {
        // Searches from the window's decor view, so any id anywhere in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYLoginActivity_ViewBinding(final ZYLoginActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is absent or the
        // view is not the requested type.
        target.userNameText = Utils.findRequiredViewAsType(source, R.id.edit_user, "field 'userNameText'", EditText.class);
        target.clearUserName = Utils.findRequiredViewAsType(source, R.id.img_login_clear_userName, "field 'clearUserName'", ImageView.class);
        target.passWordText = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'passWordText'", EditText.class);
        target.clearPassword = Utils.findRequiredViewAsType(source, R.id.img_login_clear_password, "field 'clearPassword'", ImageView.class);
        target.seePassword = Utils.findRequiredViewAsType(source, R.id.img_login_see_password, "field 'seePassword'", ImageView.class);
        target.zhao_password = Utils.findRequiredViewAsType(source, R.id.zhaohui_password, "field 'zhao_password'", TextView.class);

        // Button lookups only check that the view exists; the view is not stored on the activity,
        // only here.
        view = Utils.findRequiredView(source, R.id.login_button, "method 'onClick'");
        loginButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.exit_loginpage_button, "method 'onClick'");
        exitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.register_button, "method 'onClick'");
        registerButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_verificationcode_login, "method 'onClick'");
        verificationCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYLoginActivity target = this.target;
        // A second call finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userNameText = null;
        target.clearUserName = null;
        target.passWordText = null;
        target.clearPassword = null;
        target.seePassword = null;
        target.zhao_password = null;

        // Removing each listener drops the anonymous class that holds the activity, so the views
        // no longer keep the activity reachable.
        loginButtonView.setOnClickListener(null);
        loginButtonView = null;
        exitButtonView.setOnClickListener(null);
        exitButtonView = null;
        registerButtonView.setOnClickListener(null);
        registerButtonView = null;
        verificationCodeLoginView.setOnClickListener(null);
        verificationCodeLoginView = null;
    }
}
