/*
 * ButterKnife binder that assigns ZYDownLoadManagerActivity's annotated view fields from the
 * layout and clears them again. The one-argument constructor uses the window's decor view as the
 * root. The two-argument constructor looks up each view by id and casts it to the field's type,
 * and Utils.findRequiredViewAsType fails with the quoted field name when a view is missing. unbind
 * nulls every bound field.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYDownLoadManagerActivity_ViewBinding implements Unbinder {
  private ZYDownLoadManagerActivity target;

  @UiThread
  public ZYDownLoadManagerActivity_ViewBinding(ZYDownLoadManagerActivity target) {
    // The decor view covers the whole content, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDownLoadManagerActivity_ViewBinding(ZYDownLoadManagerActivity target, View source) {
    this.target = target;

    target.downTab = Utils.findRequiredViewAsType(source, R.id.down_tab, "field 'downTab'", SlidingTabLayout.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.down_back, "field 'ic_back'", ImageView.class);
    target.down_ViewPager = Utils.findRequiredViewAsType(source, R.id.down_tab_viewpager, "field 'down_ViewPager'", ViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_layout, "field 'progressBar'", ProgressBar.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", TextView.class);
    target.mMultipleStatusView = Utils.findRequiredViewAsType(source, R.id.course_down_manager_multipleStatusView, "field 'mMultipleStatusView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDownLoadManagerActivity target = this.target;
    // target is cleared before the fields are, so a second unbind hits this guard and throws
    // instead of acting on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.downTab = null;
    target.ic_back = null;
    target.down_ViewPager = null;
    target.progressBar = null;
    target.progressText = null;
    target.mMultipleStatusView = null;
  }
}
