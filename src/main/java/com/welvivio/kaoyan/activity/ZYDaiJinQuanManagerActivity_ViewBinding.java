/*
 * Binds the seven annotated view fields of ZYDaiJinQuanManagerActivity to views found by layout
 * id, and nulls them again in unbind. The one-argument constructor searches the activity's decor
 * view, so the content layout must already be set; the other constructor takes any root view.
 * unbind may run only once, because it clears the stored target.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYDaiJinQuanManagerActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. It is null after unbind, which marks the bindings as cleared.
   */
  private ZYDaiJinQuanManagerActivity target;

  @UiThread
  public ZYDaiJinQuanManagerActivity_ViewBinding(ZYDaiJinQuanManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDaiJinQuanManagerActivity_ViewBinding(ZYDaiJinQuanManagerActivity target, View source) {
    this.target = target;

    // Ids often differ from field names, for example daijinquan_back binds ic_back. A missing id
    // or a wrong view type throws here, naming the field.
    target.question_indicator = Utils.findRequiredViewAsType(source, R.id.daijinquan_indicator, "field 'question_indicator'", SlidingTabLayout.class);
    target.ic_back = Utils.findRequiredViewAsType(source, R.id.daijinquan_back, "field 'ic_back'", ImageView.class);
    target.dayi_ViewPager = Utils.findRequiredViewAsType(source, R.id.daijinquan_tab_viewpager, "field 'dayi_ViewPager'", ViewPager.class);
    target.daijinquanText = Utils.findRequiredViewAsType(source, R.id.daijinquan_all_money, "field 'daijinquanText'", TextView.class);
    target.daijinquan_layout = Utils.findRequiredViewAsType(source, R.id.djq_money_layout, "field 'daijinquan_layout'", RelativeLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.djq_title_layout, "field 'title_layout'", RelativeLayout.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tvNotice, "field 'tvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYDaiJinQuanManagerActivity target = this.target;
    // Refuses a second unbind, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setTotalMoney on the activity skips its update, since it checks daijinquanText
    // for null.
    target.question_indicator = null;
    target.ic_back = null;
    target.dayi_ViewPager = null;
    target.daijinquanText = null;
    target.daijinquan_layout = null;
    target.title_layout = null;
    target.tvNotice = null;
  }
}
