/*
 * Butter Knife binding for ZYDownPlayerDetailsActivity: the constructor finds six views in the
 * given root and stores them in the activity's fields, then gives two layouts debounced click
 * listeners that both forward to the activity's onClick(View). The binding keeps its own
 * references to those two views so unbind can detach their listeners, and after unbind the
 * activity's bound fields are null.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

public class ZYDownPlayerDetailsActivity_ViewBinding implements Unbinder {
  private ZYDownPlayerDetailsActivity target;

  private View viewDownDyLayout;

  private View viewKechengCollectLayout;

  @UiThread
  public ZYDownPlayerDetailsActivity_ViewBinding(ZYDownPlayerDetailsActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYDownPlayerDetailsActivity_ViewBinding(final ZYDownPlayerDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must contain all six views.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.avtivity_downplayer_list, "field 'mList'", RecyclerView.class);
    target.lessonText = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'lessonText'", TextView.class);
    target.classTypeView = Utils.findRequiredViewAsType(source, R.id.class_type_text, "field 'classTypeView'", TextView.class);
    target.dyLayout = Utils.findRequiredViewAsType(source, R.id.down_bottom_layout, "field 'dyLayout'", LinearLayout.class);
    target.collecImg = Utils.findRequiredViewAsType(source, R.id.kecheng_collec_img, "field 'collecImg'", ImageView.class);
    // Both layouts call the same onClick(View) and pass the clicked view, so its id is what tells
    // the two apart.
    view = Utils.findRequiredView(source, R.id.down_dy_layout, "method 'onClick'");
    viewDownDyLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kecheng_collect_layout, "method 'onClick'");
    viewKechengCollectLayout = view;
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
    ZYDownPlayerDetailsActivity target = this.target;
    // The first call nulls target, so a second unbind throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.mList = null;
    target.lessonText = null;
    target.classTypeView = null;
    target.dyLayout = null;
    target.collecImg = null;

    // Clearing the listener drops the anonymous class's hold on the activity, and nulling the
    // field releases the view.
    viewDownDyLayout.setOnClickListener(null);
    viewDownDyLayout = null;
    viewKechengCollectLayout.setOnClickListener(null);
    viewKechengCollectLayout = null;
  }
}
