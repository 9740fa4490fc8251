/*
 * Connects ZYDownloadDoneFragment's list, status view and hint text to the layout, and sends taps
 * on the hint to onViewClicked. The hint view is also kept in tvDownMsgView so unbind can detach
 * its listener after clearing the fields.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYDownloadDoneFragment_ViewBinding implements Unbinder {
  private ZYDownloadDoneFragment target;

  private View tvDownMsgView;

  @UiThread
  public ZYDownloadDoneFragment_ViewBinding(final ZYDownloadDoneFragment target, View source) {
    this.target = target;

    View view;
    target.downList = Utils.findRequiredViewAsType(source, R.id.down_list, "field 'downList'", ListView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_frag_column_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
    // One lookup serves both the field and the click binding, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_down_msg, "field 'tvDownMsg' and method 'onViewClicked'");
    target.tvDownMsg = Utils.castView(view, R.id.tv_down_msg, "field 'tvDownMsg'", TextView.class);
    tvDownMsgView = view;
    // DebouncingOnClickListener drops further clicks until the main thread handles its next posted
    // message, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownloadDoneFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downList = null;
    target.mMultipleStatusView = null;
    target.tvDownMsg = null;

    // The anonymous listener holds the fragment, so removing it keeps the still-alive view from
    // holding the fragment in memory.
    tvDownMsgView.setOnClickListener(null);
    tvDownMsgView = null;
  }
}
