/*
 * Butter Knife view binder for ZYCourseListActivity's course list and download-selection screen.
 * The constructor resolves each view by ID from the given root and assigns the ones the activity
 * declares as fields. It attaches a debouncing listener to eight clickable views, and each
 * forwards the clicked view to the activity's single onClick(View), which must tell them apart by
 * ID. Each clickable view is also held in a private field so unbind can detach its listener after
 * clearing the activity's fields. unbind throws if the binding was already cleared.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseListActivity_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private ZYCourseListActivity target;

  /**
   * Private references to the clickable views, kept only so unbind can remove their listeners;
   * back and select-all have no activity field at all.
   */
  private View downSelectView;

  private View remindView;

  private View downQualityView;

  private View courseSwitchView;

  private View remindHandoutView;

  private View backView;

  private View selectAllView;

  private View downView;

  @UiThread
  public ZYCourseListActivity_ViewBinding(ZYCourseListActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseListActivity_ViewBinding(final ZYCourseListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the ID is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.selectDownLayout = Utils.findRequiredViewAsType(source, R.id.download_select_down_layout, "field 'selectDownLayout'", LinearLayout.class);
    target.selectAllText = Utils.findRequiredViewAsType(source, R.id.download_selectAll_text, "field 'selectAllText'", TextView.class);
    target.selectAllImg = Utils.findRequiredViewAsType(source, R.id.course_down_img, "field 'selectAllImg'", ImageView.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.llRemind, "field 'llRemind' and method 'onClick'");
    target.llRemind = Utils.castView(view, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    remindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view itself, so the activity's onClick receives llRemind here and can
        // branch on its ID.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.course_down_view, "field 'mTvDownSelect' and method 'onClick'");
    target.mTvDownSelect = Utils.castView(view, R.id.course_down_view, "field 'mTvDownSelect'", TextView.class);
    downSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_view, "field 'mTvDown' and method 'onClick'");
    target.mTvDown = Utils.castView(view, R.id.download_view, "field 'mTvDown'", TextView.class);
    downView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_down_select_quality, "field 'relDownQuality' and method 'onClick'");
    target.relDownQuality = Utils.castView(view, R.id.rel_down_select_quality, "field 'relDownQuality'", RelativeLayout.class);
    downQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDownQuality = Utils.findRequiredViewAsType(source, R.id.download_select_quality, "field 'tvDownQuality'", TextView.class);
    target.tvCourseListTitle = Utils.findRequiredViewAsType(source, R.id.course_list_title, "field 'tvCourseListTitle'", TextView.class);
    target.courseTab = Utils.findRequiredViewAsType(source, R.id.class_two_tablayout, "field 'courseTab'", SlidingTabLayout.class);
    target.courseVp = Utils.findRequiredViewAsType(source, R.id.course_two_vp, "field 'courseVp'", ViewPager.class);
    // vCourseTopGrad and vCourseTopLine stay plain View, so no cast is checked.
    target.vCourseTopGrad = Utils.findRequiredView(source, R.id.v_course_list_top_grad, "field 'vCourseTopGrad'");
    target.vCourseTopLine = Utils.findRequiredView(source, R.id.v_course_list_top_line, "field 'vCourseTopLine'");
    target.mMultStatusView = Utils.findRequiredViewAsType(source, R.id.course_type_multipleStatusView, "field 'mMultStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.course_switch_view, "field 'tvCourseSwitch' and method 'onClick'");
    target.tvCourseSwitch = Utils.castView(view, R.id.course_switch_view, "field 'tvCourseSwitch'", TextView.class);
    courseSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewCourseListTop = Utils.findRequiredView(source, R.id.view_course_list_top, "field 'viewCourseListTop'");
    // A ConstraintLayout Group, which sets the visibility of all the views it references together.
    target.GRemindHandout = Utils.findRequiredViewAsType(source, R.id.GRemindHandout, "field 'GRemindHandout'", Group.class);
    view = Utils.findRequiredView(source, R.id.vRemindHandout, "field 'vRemindHandout' and method 'onClick'");
    // vRemindHandout is also used as a plain View, so it needs no cast.
    target.vRemindHandout = view;
    remindHandoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Back and select-all are click targets only; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.course_list_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.download_selectAll, "method 'onClick'");
    selectAllView = view;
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
    ZYCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's references lets the views be released with the layout.
    target.selectDownLayout = null;
    target.selectAllText = null;
    target.selectAllImg = null;
    target.llRemind = null;
    target.mTvDownSelect = null;
    target.mTvDown = null;
    target.relDownQuality = null;
    target.tvDownQuality = null;
    target.tvCourseListTitle = null;
    target.courseTab = null;
    target.courseVp = null;
    target.vCourseTopGrad = null;
    target.vCourseTopLine = null;
    target.mMultStatusView = null;
    target.tvCourseSwitch = null;
    target.viewCourseListTop = null;
    target.GRemindHandout = null;
    target.vRemindHandout = null;

    // Listeners are removed because each anonymous listener captures target and would otherwise
    // keep the activity reachable from its view.
    remindView.setOnClickListener(null);
    remindView = null;
    downSelectView.setOnClickListener(null);
    downSelectView = null;
    downView.setOnClickListener(null);
    downView = null;
    downQualityView.setOnClickListener(null);
    downQualityView = null;
    courseSwitchView.setOnClickListener(null);
    courseSwitchView = null;
    remindHandoutView.setOnClickListener(null);
    remindHandoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
  }
}
