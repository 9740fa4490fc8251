/*
 * Binds the lecture record fragment's list, status view and refresh layout to their views by id,
 * and clears them on unbind. The constructor must run on the UI thread and needs the inflated
 * layout as source. Utils.findRequiredViewAsType fails if an id is missing or if the view found
 * has another type.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYCourseLectureRecodeFragment_ViewBinding implements Unbinder {
    private ZYCourseLectureRecodeFragment target;

    @UiThread
    public ZYCourseLectureRecodeFragment_ViewBinding(ZYCourseLectureRecodeFragment target, View source) {
        this.target = target;

        target.rlCourseLectureRecodeList = Utils.findRequiredViewAsType(source, R.id.rl_course_lecture_recode_list, "field 'rlCourseLectureRecodeList'", RecyclerView.class);
        target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
        target.srlCourseLectureRecodeList = Utils.findRequiredViewAsType(source, R.id.srl_course_lecture_recode_list, "field 'srlCourseLectureRecodeList'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYCourseLectureRecodeFragment target = this.target;
        // A second unbind call throws because the first call already cleared target. Clearing
        // target before nulling the views makes each binding single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlCourseLectureRecodeList = null;
        target.mMultipleStatusView = null;
        target.srlCourseLectureRecodeList = null;
    }
}
