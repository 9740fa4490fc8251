/*
 * Binds the fragment's four view fields to views found by id in the inflated layout, and sets them
 * back to null on unbind. ButterKnife.bind(this, view) in the fragment builds this class by its
 * name and returns it as the Unbinder.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;

public class ZYTiKuShouCangFragment_ViewBinding implements Unbinder {
    private ZYTiKuShouCangFragment target;

    @UiThread
    public ZYTiKuShouCangFragment_ViewBinding(ZYTiKuShouCangFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has a different type. The
        // quoted field name appears in that error message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", ExpandableListView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_jilu_data_layout, "field 'noData'", RelativeLayout.class);
        target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
        target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYTiKuShouCangFragment target = this.target;
        // A second unbind throws. The fragment calls it only once, in onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what the fragment's null checks on noData and freshLayout detect
        // after teardown.
        target.mListView = null;
        target.noData = null;
        target.freshLayout = null;
        target.noDataTextView = null;
    }
}
