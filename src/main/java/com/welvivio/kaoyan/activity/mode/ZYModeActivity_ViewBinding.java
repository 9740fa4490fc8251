/*
 * Wires ZYModeActivity's pager field and its three clickable views (back, tips and end) to the
 * layout. Each click goes to target.onClick through a debounced listener. unbind reverses this
 * once, and a second call throws.
 */
package com.welvivio.kaoyan.activity.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYModeActivity_ViewBinding implements Unbinder {
    private ZYModeActivity target;

    private View ivBackView;
    private View tvModeTipsView;
    private View tvModeEndView;

    @UiThread
    public ZYModeActivity_ViewBinding(ZYModeActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYModeActivity_ViewBinding(final ZYModeActivity target, View source) {
        this.target = target;

        target.modeVP = Utils.findRequiredViewAsType(source, R.id.modeVP, "field 'modeVP'", ViewPager.class);
        // The three clickable views are looked up only to attach listeners; none of them is stored
        // on the activity.
        View view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModeTips, "method 'onClick'");
        tvModeTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvModeEnd, "method 'onClick'");
        tvModeEndView = view;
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
    ZYModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing makes the repeat-call check above work.
    this.target = null;

    target.modeVP = null;

    // Clearing the listeners releases their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvModeTipsView.setOnClickListener(null);
    tvModeTipsView = null;
    tvModeEndView.setOnClickListener(null);
    tvModeEndView = null;
  }
}
