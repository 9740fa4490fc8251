/*
 * Wires ZYShiTingActivity's views by id: it stores the back icon, the ViewPager and the title text
 * in the activity's fields, and routes taps on the back icon to the activity's onClick. unbind
 * reverses both steps by clearing the fields and detaching the listener, and it may run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYShiTingActivity_ViewBinding implements Unbinder {
    private ZYShiTingActivity target;

    /**
     * Kept only so unbind can remove the click listener installed on it.
     */
    private View backView;

    @UiThread
    public ZYShiTingActivity_ViewBinding(ZYShiTingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYShiTingActivity_ViewBinding(final ZYShiTingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.shiting_back, "field 'backImage' and method 'onClick'");
        target.backImage = Utils.castView(view, R.id.shiting_back, "field 'backImage'", ImageView.class);
        backView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a fast double tap cannot call onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.shiting_viewpager, "field 'mViewPager'", ViewPager.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYShiTingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backImage = null;
        target.mViewPager = null;
        target.tvTitle = null;

        // Detaching the listener releases the anonymous class, which captures target, from the
        // view.
        backView.setOnClickListener(null);
        backView = null;
    }
}
