/*
 * Wires up the views of ZYCourseDetailFragment. Eleven fields are looked up by id in the given
 * layout, and three container views get click listeners that all forward to the fragment's single
 * onClick. The clickable views are kept in fields only so that unbind can remove their listeners
 * later. Construction needs the full layout with every id present. unbind may run only once, and
 * after it all of the fragment's view fields are null.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYCourseDetailFragment_ViewBinding implements Unbinder {
  private ZYCourseDetailFragment target;

  private View collectLayout;

  private View downloadLayout;

  private View catalogueLayout;

  @UiThread
  public ZYCourseDetailFragment_ViewBinding(final ZYCourseDetailFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view in turn, and the matching field keeps each one.
    View view;
    target.classTypeText = Utils.findRequiredViewAsType(source, R.id.class_type_text, "field 'classTypeText'", TextView.class);
    target.collecImg = Utils.findRequiredViewAsType(source, R.id.kecheng_collec_img, "field 'collecImg'", ImageView.class);
    target.downloadImg = Utils.findRequiredViewAsType(source, R.id.kecheng_download_img, "field 'downloadImg'", ImageView.class);
    target.downloadText = Utils.findRequiredViewAsType(source, R.id.kecheng_download_text, "field 'downloadText'", TextView.class);
    target.courseDetailList = Utils.findRequiredViewAsType(source, R.id.course_detail_list, "field 'courseDetailList'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.lanMuLayout = Utils.findRequiredViewAsType(source, R.id.player_lanmu_layout, "field 'lanMuLayout'", LinearLayout.class);
    target.recycleLayout = Utils.findRequiredViewAsType(source, R.id.recycle_layout, "field 'recycleLayout'", LinearLayout.class);
    target.srlCourseDetail = Utils.findRequiredViewAsType(source, R.id.srl_course_detail, "field 'srlCourseDetail'", SmartRefreshLayout.class);
    target.ivCourseCatalogueLearntIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_catalogue_learnt, "field 'ivCourseCatalogueLearntIcon'", ImageView.class);
    target.tvCourseCatalogueLearnt = Utils.findRequiredViewAsType(source, R.id.tv_course_catalogue_learnt, "field 'tvCourseCatalogueLearnt'", TextView.class);
    // This view is looked up as a plain View because only its click is used, not a typed field.
    view = Utils.findRequiredView(source, R.id.kecheng_collect_layout, "method 'onClick'");
    collectLayout = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it after
    // the first one, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three layouts call the same onClick with the tapped view, so onClick has to tell
        // them apart by that view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_download_layout, "method 'onClick'");
    downloadLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_course_catalogue_learnt, "method 'onClick'");
    catalogueLayout = view;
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
    ZYCourseDetailFragment target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.classTypeText = null;
    target.collecImg = null;
    target.downloadImg = null;
    target.downloadText = null;
    target.courseDetailList = null;
    target.noData = null;
    target.lanMuLayout = null;
    target.recycleLayout = null;
    target.srlCourseDetail = null;
    target.ivCourseCatalogueLearntIcon = null;
    target.tvCourseCatalogueLearnt = null;

    // The listeners are removed before the references are dropped, so these views stop pointing
    // back to the fragment through their listeners.
    collectLayout.setOnClickListener(null);
    collectLayout = null;
    downloadLayout.setOnClickListener(null);
    downloadLayout = null;
    catalogueLayout.setOnClickListener(null);
    catalogueLayout = null;
  }
}
