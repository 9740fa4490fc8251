/*
 * Looks up fourteen views of the exam activity by id and stores them in its fields, including the
 * timer view, toolbar, pager and slide-tip text. No click listeners are attached, so unbind only
 * has to null the fields after its one-time guard. Both constructors must run on the UI thread
 * after the content view is set.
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

public class ZYTiKuKaoShiAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuKaoShiAvtivity activity;

  @UiThread
  public ZYTiKuKaoShiAvtivity_ViewBinding(ZYTiKuKaoShiAvtivity activity) {
    // The decor view is the root searched, so views anywhere in the window's hierarchy are found.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiAvtivity_ViewBinding(ZYTiKuKaoShiAvtivity activity, View source) {
    this.activity = activity;

    // Every lookup throws if its id is absent from the layout or the view is not of the named
    // class. A layout that lacks any one of these views therefore fails here, not later when the
    // field is used.
    activity.paperNameText = Utils.findRequiredViewAsType(source, R.id.kaoshi_paper_name, "field 'paperNameText'", TextView.class);
    activity.kaoshiCountText = Utils.findRequiredViewAsType(source, R.id.kaoshi_count, "field 'kaoshiCountText'", TextView.class);
    activity.kaoshiNumText = Utils.findRequiredViewAsType(source, R.id.kaoshi_num, "field 'kaoshiNumText'", TextView.class);
    activity.kaoshiLayout = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_count, "field 'kaoshiLayout'", RelativeLayout.class);
    activity.kaoshiViewPage = Utils.findRequiredViewAsType(source, R.id.kaoshi_viewpage, "field 'kaoshiViewPage'", ViewPager.class);
    activity.delete_tv = Utils.findRequiredViewAsType(source, R.id.delete_tv, "field 'delete_tv'", TextView.class);
    activity.imgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'imgMenu'", ImageView.class);
    activity.imgDatika = Utils.findRequiredViewAsType(source, R.id.img_datika, "field 'imgDatika'", ImageView.class);
    activity.title2 = Utils.findRequiredViewAsType(source, R.id.title2, "field 'title2'", LinearLayout.class);
    activity.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    // The timer field is typed as the app's TimeView, so the layout's kaoshi_time view must be
    // that class or a subclass.
    activity.kaoshiTImeText = Utils.findRequiredViewAsType(source, R.id.kaoshi_time, "field 'kaoshiTImeText'", TimeView.class);
    // The toolbar is typed as the AndroidX Toolbar, so the layout must declare that widget and not
    // the framework one.
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.layout_kaoshi_topbar2, "field 'toolbar'", Toolbar.class);
    activity.tvSlideTips = Utils.findRequiredViewAsType(source, R.id.tvSlideTips, "field 'tvSlideTips'", TextView.class);
    activity.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuKaoShiAvtivity activity = this.activity;
    // Throws on a second unbind because the activity reference is cleared just below.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    // Nulling the fields lets the views be collected even while the activity object is still
    // referenced.
    activity.paperNameText = null;
    activity.kaoshiCountText = null;
    activity.kaoshiNumText = null;
    activity.kaoshiLayout = null;
    activity.kaoshiViewPage = null;
    activity.delete_tv = null;
    activity.imgMenu = null;
    activity.imgDatika = null;
    activity.title2 = null;
    activity.imgBack = null;
    activity.kaoshiTImeText = null;
    activity.toolbar = null;
    activity.tvSlideTips = null;
    activity.llNum = null;
  }
}
