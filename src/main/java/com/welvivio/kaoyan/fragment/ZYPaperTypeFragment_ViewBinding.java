/*
 * Connects the fragment's three view fields to views in the given root by resource id when
 * constructed, and clears them on unbind. The target reference is dropped during unbind, so a
 * second unbind call is rejected.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYPaperTypeFragment_ViewBinding implements Unbinder {
    private ZYPaperTypeFragment target;

    @UiThread
    public ZYPaperTypeFragment_ViewBinding(ZYPaperTypeFragment target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if the id is missing or the view has a
        // different type, and the quoted field name identifies the failing binding in the message.
        target.mListView = Utils.findRequiredViewAsType(source, R.id.course_type_list, "field 'mListView'", RecyclerView.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.no_classtype_data_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYPaperTypeFragment target = this.target;
        // target is set to null just below, so any call after the first fails here with
        // IllegalStateException instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.emptyLayout = null;
        target.tvNoData = null;
    }
}
