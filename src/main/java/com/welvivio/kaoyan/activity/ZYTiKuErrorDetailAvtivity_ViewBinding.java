/*
 * Binds the error-detail activity's tab strip, pager, title and delete text into its fields. Taps
 * on both the delete view and the back view go to its onClick(View), which tells them apart by id.
 * Construction must happen on the UI thread once the layout exists. unbind clears the four fields
 * and both listeners, and works only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYTiKuErrorDetailAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuErrorDetailAvtivity activity;

  private View deleteView;

  private View backView;

  @UiThread
  public ZYTiKuErrorDetailAvtivity_ViewBinding(ZYTiKuErrorDetailAvtivity activity) {
    // Delegates with the decor view as the root, so views anywhere in the window are found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuErrorDetailAvtivity_ViewBinding(final ZYTiKuErrorDetailAvtivity activity,
      View source) {
    this.activity = activity;

    // Each lookup throws if the id is absent or the view is not of the named class, and the quoted
    // text names the field in that error.
    activity.errorTab = Utils.findRequiredViewAsType(source, R.id.error_type_tab, "field 'errorTab'", SlidingTabLayout.class);
    activity.errorViewPager = Utils.findRequiredViewAsType(source, R.id.tiku_error_viewpager, "field 'errorViewPager'", ViewPager.class);
    activity.title = Utils.findRequiredViewAsType(source, R.id.error_detail_title, "field 'title'", TextView.class);
    // The delete view is both a field and a click target, so it is looked up once untyped and then
    // cast. castView fails if the view is not a TextView.
    View view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onClick'");
    activity.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // The same local is reused for the back view, which has no field and is kept only so its
    // listener can be cleared.
    view = Utils.findRequiredView(source, R.id.error_detail_list_back, "method 'onClick'");
    backView = view;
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
    ZYTiKuErrorDetailAvtivity activity = this.activity;
    // Guards against a second unbind, since the activity reference is nulled just below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.errorTab = null;
    activity.errorViewPager = null;
    activity.title = null;
    activity.deleteTv = null;

    // Clearing both listeners releases the activity that the anonymous listeners capture.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
