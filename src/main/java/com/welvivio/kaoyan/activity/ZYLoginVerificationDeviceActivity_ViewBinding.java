/*
 * Binds the device-list activity's views: it fills the RecyclerView field and routes back-button
 * clicks to onViewClicked. unbind undoes both, and it can run only once.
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

public class ZYLoginVerificationDeviceActivity_ViewBinding implements Unbinder {
    private ZYLoginVerificationDeviceActivity target;

    private View backView;

    @UiThread
    public ZYLoginVerificationDeviceActivity_ViewBinding(ZYLoginVerificationDeviceActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYLoginVerificationDeviceActivity_ViewBinding(final ZYLoginVerificationDeviceActivity target, View source) {
        this.target = target;

        View view;
        target.recyLvDeviceList = Utils.findRequiredViewAsType(source, R.id.recy_lv_device_list, "field 'recyLvDeviceList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_lv_device_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener filters rapid repeated clicks before they reach onViewClicked.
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
        ZYLoginVerificationDeviceActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyLvDeviceList = null;

        // Removing the listener stops later clicks from reaching the released activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
