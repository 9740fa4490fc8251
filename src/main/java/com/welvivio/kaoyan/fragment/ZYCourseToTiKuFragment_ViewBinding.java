/*
 * Finds the paper list and the no-data layout of ZYCourseToTiKuFragment by id and assigns them to
 * the fragment's fields, then nulls both again on unbind.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYCourseToTiKuFragment_ViewBinding implements Unbinder {
    private ZYCourseToTiKuFragment target;

    @UiThread
    public ZYCourseToTiKuFragment_ViewBinding(ZYCourseToTiKuFragment target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.course_detail_tiku_list, "field 'mList'", ZYMyRecyclerView.class);
        target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseToTiKuFragment target = this.target;
        // A second unbind throws because the first one has already cleared target, which makes
        // each binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mList = null;
        target.noData = null;
    }
}
