/*
 * Binds the error activity's no-data layout, tab strip and view pager into its fields, and sends
 * taps on the back view to its no-argument onClick. The constructors must run on the UI thread
 * after the layout is set, because they look the views up in the given root. unbind reverses every
 * assignment and may be called only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYTiKuErrorActivity_ViewBinding implements Unbinder {
  private ZYTiKuErrorActivity activity;

  private View backView;

  @UiThread
  public ZYTiKuErrorActivity_ViewBinding(ZYTiKuErrorActivity activity) {
    // The window's decor view is used as the root, so the whole content hierarchy is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuErrorActivity_ViewBinding(final ZYTiKuErrorActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if the id is missing or the view has another type, and the quoted string
    // names the field in that error.
    activity.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_tiku_error_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    activity.errorTab = Utils.findRequiredViewAsType(source, R.id.tiku_error_tab, "field 'errorTab'", SlidingTabLayout.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.tiku_error_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    View view = Utils.findRequiredView(source, R.id.tiku_error_back, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores repeat taps that come before it re-enables itself, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuErrorActivity activity = this.activity;
    // A second unbind finds activity already null and fails here.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.noDataLayout = null;
    activity.errorTab = null;
    activity.mViewPager = null;

    // Detaching the listener drops its reference to the activity, so the held view no longer keeps
    // the activity reachable.
    backView.setOnClickListener(null);
    backView = null;
  }
}
