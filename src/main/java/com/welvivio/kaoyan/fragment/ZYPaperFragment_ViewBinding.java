/*
 * Butter Knife binding for ZYPaperFragment. The constructor sets five view fields from the
 * inflated layout, and unbind sets each of them back to null after clearing target. After one
 * unbind, any further call throws IllegalStateException.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYPaperFragment_ViewBinding implements Unbinder {
  private ZYPaperFragment target;

  @UiThread
  public ZYPaperFragment_ViewBinding(ZYPaperFragment target, View source) {
    this.target = target;

    // Some field names do not match their ids. multipleStatusView comes from
    // tiku_list_multipleStatusView and freshLayout from store_house_ptr_frame_course, so renaming
    // an id in the layout means changing it here too.
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.fragment_course_list, "field 'mCourseList'", RecyclerView.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.tiku_list_multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.store_house_ptr_frame_course, "field 'freshLayout'", SmartRefreshLayout.class);
    // llTiKuRemind and tvTraffic are required like the others, so a layout without them makes
    // binding throw.
    target.llTiKuRemind = Utils.findRequiredViewAsType(source, R.id.llTiKuRemind, "field 'llTiKuRemind'", LinearLayout.class);
    target.tvTraffic = Utils.findRequiredViewAsType(source, R.id.tvTraffic, "field 'tvTraffic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYPaperFragment target = this.target;
    // This guard stops a repeated unbind, since target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCourseList = null;
    target.multipleStatusView = null;
    target.freshLayout = null;
    target.llTiKuRemind = null;
    target.tvTraffic = null;
  }
}
