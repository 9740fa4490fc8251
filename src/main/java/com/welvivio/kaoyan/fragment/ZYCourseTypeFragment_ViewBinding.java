/*
 * Binds the course type fragment's list and status view from its layout, and clears them again.
 * The constructor looks both views up by id inside the source view and throws if either one is
 * missing or has the wrong type. unbind nulls both fields and the stored target.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYCourseTypeFragment_ViewBinding implements Unbinder {
    private ZYCourseTypeFragment target;

    @UiThread
    public ZYCourseTypeFragment_ViewBinding(ZYCourseTypeFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.course_type_list, "field 'mListView'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_type_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseTypeFragment target = this.target;
        // A repeated unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mMultipleStatusView = null;
    }
}
