/*
 * Binds fourteen views of the exam record activity into its fields. The ids match the exam
 * activity's binding, except that a collect image replaces the number row. No listeners are set,
 * so unbind only clears fields after rejecting a repeat call. Both constructors must run on the UI
 * thread once the content view exists.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.TimeView;

public class ZYTiKuKaoShiRecordAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuKaoShiRecordAvtivity activity;

  @UiThread
  public ZYTiKuKaoShiRecordAvtivity_ViewBinding(ZYTiKuKaoShiRecordAvtivity activity) {
    // Uses the decor view as the root, so the whole window hierarchy is searched.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiRecordAvtivity_ViewBinding(ZYTiKuKaoShiRecordAvtivity activity, View source) {
    this.activity = activity;

    // Each lookup throws if its id is absent or the view is not of the named class, so a layout
    // missing any one of these views fails at bind time.
    activity.paperNameText = Utils.findRequiredViewAsType(source, R.id.kaoshi_paper_name, "field 'paperNameText'", TextView.class);
    activity.kaoshiCountText = Utils.findRequiredViewAsType(source, R.id.kaoshi_count, "field 'kaoshiCountText'", TextView.class);
    activity.kaoshiNumText = Utils.findRequiredViewAsType(source, R.id.kaoshi_num, "field 'kaoshiNumText'", TextView.class);
    activity.kaoshiViewPage = Utils.findRequiredViewAsType(source, R.id.kaoshi_viewpage, "field 'kaoshiViewPage'", ViewPager.class);
    activity.kaoshiLayout = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_count, "field 'kaoshiLayout'", RelativeLayout.class);
    activity.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    activity.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    activity.imgDatika = Utils.findRequiredViewAsType(source, R.id.img_datika, "field 'imgDatika'", ImageView.class);
    activity.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
    activity.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The timer field requires the layout's kaoshi_time view to be the app's TimeView.
    activity.kaoshiTImeText = Utils.findRequiredViewAsType(source, R.id.kaoshi_time, "field 'kaoshiTImeText'", TimeView.class);
    // The toolbar field requires the AndroidX Toolbar widget in the layout.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_topbar2, "field 'toolbar'", Toolbar.class);
    activity.tvSlideTips = Utils.findRequiredViewAsType(source, R.id.tvSlideTips, "field 'tvSlideTips'", TextView.class);
    // img_collect must exist in this layout, and it is the one lookup the exam activity's binding
    // does not make.
    activity.imgCollect = Utils.findRequiredViewAsType(source, R.id.img_collect, "field 'imgCollect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuKaoShiRecordAvtivity activity = this.activity;
    if (activity == null) {
      // Throws on a second unbind because the reference is cleared just below.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling every field lets the views be collected even if the activity object is still held.
    activity.paperNameText = null;
    activity.kaoshiCountText = null;
    activity.kaoshiNumText = null;
    activity.kaoshiViewPage = null;
    activity.kaoshiLayout = null;
    activity.delete_tv = null;
    activity.imgMenu = null;
    activity.imgDatika = null;
    activity.title2 = null;
    activity.imgBack = null;
    activity.kaoshiTImeText = null;
    activity.toolbar = null;
    activity.tvSlideTips = null;
    activity.imgCollect = null;
  }
}
