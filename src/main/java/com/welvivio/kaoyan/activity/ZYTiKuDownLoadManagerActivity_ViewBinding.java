/*
 * Binds the download manager's eight views to its fields using ButterKnife's Unbinder pattern. The
 * constructor looks up each id, using the window's decor view when no source is given, and unbind
 * clears the fields. No click listeners are set here; the back button is wired in the activity's
 * setupTabs.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYTiKuDownLoadManagerActivity_ViewBinding implements Unbinder {
  private ZYTiKuDownLoadManagerActivity target;

  @UiThread
  public ZYTiKuDownLoadManagerActivity_ViewBinding(ZYTiKuDownLoadManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuDownLoadManagerActivity_ViewBinding(ZYTiKuDownLoadManagerActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has another type, so the layout must contain all
    // eight ids.
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_down_data_layout, "field 'noDataLayout'", RelativeLayout.class);
    target.noDataText = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.down_title, "field 'title'", TextView.class);
    target.downTab = Utils.findRequiredViewAsType(source, R.id.down_tab, "field 'downTab'", SlidingTabLayout.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.down_back, "field 'ic_back'", ImageView.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_tab_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_layout, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownLoadManagerActivity target = this.target;
    // Calling unbind twice throws; this.target is cleared right after the check, so the second
    // call always fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity no longer points at its views after unbinding.
    target.noDataLayout = null;
    target.noDataText = null;
    target.title = null;
    target.downTab = null;
    target.ic_back = null;
    target.down_ViewPager = null;
    target.progressBar = null;
    target.progressText = null;
  }
}
