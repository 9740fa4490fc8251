/*
 * Binds ZYTiKuDownDetailAvtivity's views and click handlers using ButterKnife's Unbinder pattern.
 * The constructor looks up each id in the source view (the window's decor view when none is given)
 * and assigns the result to the activity's fields. Clicks on the edit, back, delete and select-all
 * buttons go through debouncing listeners to target.onClick. unbind reverses all of this: it
 * clears the fields and removes the listeners, and it can run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYTiKuDownDetailAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuDownDetailAvtivity target;

  private View downBianjiView;

  private View tikuBackView;

  private View deleteView;

  private View selectAllView;

  @UiThread
  public ZYTiKuDownDetailAvtivity_ViewBinding(ZYTiKuDownDetailAvtivity target) {
    // The decor view is used so that ids anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuDownDetailAvtivity_ViewBinding(final ZYTiKuDownDetailAvtivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. A layout
    // that drops one of these ids therefore fails here at bind time, not later with a null field.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_down_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.down_indicator = Utils.findRequiredViewAsType(source, R.id.down_type_tab, "field 'down_indicator'", SlidingTabLayout.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_type_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.selectDeleteLayout = Utils.findRequiredViewAsType(source, R.id.download_select_delete_layout, "field 'selectDeleteLayout'", LinearLayout.class);
    // The edit button is both a field and a click target, so it is looked up once, then cast, and
    // kept in downBianjiView for unbind.
    view = Utils.findRequiredView(source, R.id.down_bianji, "field 'downBianji' and method 'onClick'");
    target.downBianji = Utils.castView(view, R.id.down_bianji, "field 'downBianji'", TextView.class);
    downBianjiView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has finished with
    // the previous one, so a quick double tap on edit does not flip editMode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
    // Back, delete and select-all are click targets only; their views are kept just so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.tiku_back, "method 'onClick'");
    tikuBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_delete, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownDetailAvtivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noDataLayout = null;
    target.down_indicator = null;
    target.down_ViewPager = null;
    target.selectDeleteLayout = null;
    target.downBianji = null;
    target.selectAllText = null;

    // The listeners are removed so that the views stop holding the activity through these
    // anonymous classes.
    downBianjiView.setOnClickListener(null);
    downBianjiView = null;
    tikuBackView.setOnClickListener(null);
    tikuBackView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
