/*
 * Binds the activity's views and click handlers. The constructor looks up each required view by id
 * under the source view, stores it in the activity's fields, and wires tv_express_number and back
 * to onViewClicked. unbind reverses this by clearing the fields and listeners. It may run only
 * once, because a second call finds target null and throws.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.StatusLayout;

public class ZYInvoiceExpressActivity_ViewBinding implements Unbinder {
    private ZYInvoiceExpressActivity target;

    private View backView;
    private View expressNumberView;

    @UiThread
    public ZYInvoiceExpressActivity_ViewBinding(ZYInvoiceExpressActivity target) {
        // Uses the window's decor view as the root, so it must run after the activity's content
        // view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYInvoiceExpressActivity_ViewBinding(final ZYInvoiceExpressActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        target.tvExpressEnterprise = Utils.findRequiredViewAsType(source, R.id.tv_express_enterprise, "field 'tvExpressEnterprise'", TextView.class);
        // The view is looked up once and then cast, because it serves both as the field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.tv_express_number, "field 'tvExpressNumber' and method 'onViewClicked'");
        target.tvExpressNumber = Utils.castView(view, R.id.tv_express_number, "field 'tvExpressNumber'", TextView.class);
        // Kept so unbind can detach the listener from this view.
        expressNumberView = view;
        // DebouncingOnClickListener suppresses repeated clicks in quick succession before
        // forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.expressView = Utils.findRequiredView(source, R.id.tv_express_view, "field 'vV'");
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
        backView = view;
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
        ZYInvoiceExpressActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the already cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mRecyclerView = null;
        target.statusLayout = null;
        target.tvExpressEnterprise = null;
        target.tvExpressNumber = null;
        target.expressView = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, and through
        // them the activity, reachable after unbind.
        expressNumberView.setOnClickListener(null);
        expressNumberView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
