/*
 * Butter Knife binding for ZYZhiBoActivity. The constructor finds the tab indicator, view pager
 * and subject-name text in the given root view and assigns them to the activity's fields. It then
 * attaches debounced click listeners to the zhibo_back and zhibo_qiehuan views, and both forward
 * to the activity's single onClick. The two clicked views are kept so that unbind can detach their
 * listeners later.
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
import com.welvivio.kaoyan.tabview.TabIndicator;

public class ZYZhiBoActivity_ViewBinding implements Unbinder {
  private ZYZhiBoActivity target;

  private View backView;

  private View qiehuanView;

  @UiThread
  public ZYZhiBoActivity_ViewBinding(ZYZhiBoActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYZhiBoActivity_ViewBinding(final ZYZhiBoActivity target, View source) {
    this.target = target;

    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.zhibo_indicator, "field 'mIndicator'", TabIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.zhibo_tab_viewpager, "field 'mViewPager'", ViewPager.class);
    target.subjectNameText = Utils.findRequiredViewAsType(source, R.id.zhibo_subject_name, "field 'subjectNameText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.zhibo_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhibo_qiehuan, "method 'onClick'");
    qiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYZhiBoActivity target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching an activity whose
    // views were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.subjectNameText = null;

    backView.setOnClickListener(null);
    backView = null;
    qiehuanView.setOnClickListener(null);
    qiehuanView = null;
  }
}
