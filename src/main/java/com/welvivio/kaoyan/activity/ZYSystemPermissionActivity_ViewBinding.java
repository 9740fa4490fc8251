/*
 * Binds ZYSystemPermissionActivity's RecyclerView field and routes taps on the back icon to
 * onViewClicked through a debouncing listener. The back icon is kept only in backView, not in the
 * activity, so that unbind can detach its listener after clearing the field.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYSystemPermissionActivity_ViewBinding implements Unbinder {
    private ZYSystemPermissionActivity target;

    private View backView;

    @UiThread
    public ZYSystemPermissionActivity_ViewBinding(ZYSystemPermissionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYSystemPermissionActivity_ViewBinding(final ZYSystemPermissionActivity target, View source) {
        this.target = target;

        View view;
        target.recySystemPermissionContent = Utils.findRequiredViewAsType(source, R.id.recy_system_permission_content, "field 'recySystemPermissionContent'", RecyclerView.class);
        // The lookup message names only the method because this view has no matching field. It
        // still throws if the id is missing.
        view = Utils.findRequiredView(source, R.id.iv_lv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYSystemPermissionActivity target = this.target;
        // Calling unbind twice throws, because the target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recySystemPermissionContent = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
