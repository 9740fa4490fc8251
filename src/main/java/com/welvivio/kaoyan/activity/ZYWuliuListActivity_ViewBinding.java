/*
 * Connects ZYWuliuListActivity to its layout. The constructor finds the refresh frame, the status
 * layout and the list by id, throwing if any is missing or of the wrong type, and forwards back
 * clicks to onClick. unbind clears those fields and the click listener and can be called only
 * once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.StatusLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ZYWuliuListActivity_ViewBinding implements Unbinder {
  private ZYWuliuListActivity activity;

  private View backView;

  @UiThread
  public ZYWuliuListActivity_ViewBinding(ZYWuliuListActivity activity) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYWuliuListActivity_ViewBinding(ZYWuliuListActivity activity, View source) {
    this.activity = activity;

    activity.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", PtrFrameLayout.class);
    activity.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", StatusLayout.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores a click that arrives too soon after the previous one, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWuliuListActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing activity first makes a repeated unbind fail at the check above instead of clearing
    // the fields twice.
    this.activity = null;

    activity.freshLayout = null;
    activity.mStatusLayout = null;
    activity.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
