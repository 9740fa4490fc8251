/*
 * Wires the activity's views to its fields by id and sends clicks on the back image and the save
 * button to onViewClicked; unbind undoes both, so the activity no longer holds the views.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;

public class ZYInvoiceElecImgActivity_ViewBinding implements Unbinder {
    private ZYInvoiceElecImgActivity target;

    private View viewBackImg;
    private View viewInvoiceSave;

    @UiThread
    public ZYInvoiceElecImgActivity_ViewBinding(ZYInvoiceElecImgActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYInvoiceElecImgActivity_ViewBinding(final ZYInvoiceElecImgActivity target, View source) {
        this.target = target;

        View view;
        target.heardTitle = Utils.findRequiredViewAsType(source, R.id.heardTitle, "field 'heardTitle'", TextView.class);
        // The back image is both a field and a click target, so it is found once and kept for
        // unbinding.
        view = Utils.findRequiredView(source, R.id.back_img, "field 'backImg' and method 'onViewClicked'");
        target.backImg = Utils.castView(view, R.id.back_img, "field 'backImg'", ImageView.class);
        viewBackImg = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.pdfBanner, "field 'mBanner'", Banner.class);
        target.tvCurrent = Utils.findRequiredViewAsType(source, R.id.tvCurrent, "field 'tvCurrent'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        // The save button has a click handler but no field; only the listener is attached.
        view = Utils.findRequiredView(source, R.id.tv_invoice_save, "method 'onViewClicked'");
        viewInvoiceSave = view;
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
        ZYInvoiceElecImgActivity target = this.target;
        // Unbinding twice throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.heardTitle = null;
        target.backImg = null;
        target.mBanner = null;
        target.tvCurrent = null;
        target.tvTotal = null;

        // Listeners are detached so the kept views stop calling into the unbound activity.
        viewBackImg.setOnClickListener(null);
        viewBackImg = null;
        viewInvoiceSave.setOnClickListener(null);
        viewInvoiceSave = null;
    }
}
