/*
 * Binds ZYModeFragment's RecyclerView, MultipleStatusView and SmartRefreshLayout fields from an
 * inflated root view, and clears them again on unbind. The constructor fills the fields and keeps
 * the fragment so that unbind can reach it later.
 */
package com.welvivio.kaoyan.fragment.mode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYModeFragment_ViewBinding implements Unbinder {
    private ZYModeFragment target;

    @UiThread
    public ZYModeFragment_ViewBinding(ZYModeFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has another view
        // type, so a layout change shows up at bind time.
        target.modeRv = Utils.findRequiredViewAsType(source, R.id.modeRv, "field 'modeRv'", RecyclerView.class);
        target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiply, "field 'multipleStatusView'", MultipleStatusView.class);
        target.modeRefresh = Utils.findRequiredViewAsType(source, R.id.modeRefresh, "field 'modeRefresh'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYModeFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields is what the fragment's null checks in showMode guard against.
        target.modeRv = null;
        target.multipleStatusView = null;
        target.modeRefresh = null;
    }
}
