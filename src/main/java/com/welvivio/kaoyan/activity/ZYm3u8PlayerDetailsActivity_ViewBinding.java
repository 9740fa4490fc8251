/*
 * Butter Knife binding for ZYm3u8PlayerDetailsActivity that only assigns fields and attaches no
 * listeners. The constructor looks up fifteen views in the given root and stores them on the
 * activity, and unbind sets each one back to null. Every lookup is required, so a layout missing
 * any of these ids makes the constructor throw. The typed lookups also check the view's class,
 * while llQuestion and llQuestionAsk are fetched as plain Views.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;
import com.welvivio.kaoyan.zytv.danmaku.ijk.media.view.VideoPlayView;

public class ZYm3u8PlayerDetailsActivity_ViewBinding implements Unbinder {
  private ZYm3u8PlayerDetailsActivity target;

  @UiThread
  public ZYm3u8PlayerDetailsActivity_ViewBinding(ZYm3u8PlayerDetailsActivity target) {
    // Searches the window's decor view, so the activity's content must be in place before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYm3u8PlayerDetailsActivity_ViewBinding(ZYm3u8PlayerDetailsActivity target,
      View source) {
    this.target = target;

    // The lookups do not depend on each other. Each call throws if its id is absent or the found
    // view is not of the requested class.
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", LinearLayout.class);
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.m3u8_media_indicator = Utils.findRequiredViewAsType(source, R.id.m3u8_media_indicator, "field 'm3u8_media_indicator'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.m3u8_media_viewpage, "field 'mViewpage'", ViewPager.class);
    target.linDoc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'linDoc'", LinearLayout.class);
    target.llQuestion = Utils.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    target.slQuestionBase = Utils.findRequiredViewAsType(source, R.id.slQuestionBase, "field 'slQuestionBase'", SlidingTabLayout.class);
    target.ivQuestionClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionClose, "field 'ivQuestionClose'", ImageView.class);
    target.vpQuestionBase = Utils.findRequiredViewAsType(source, R.id.vpQuestionBase, "field 'vpQuestionBase'", ViewPager.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.flQuestion, "field 'flQuestion'", FrameLayout.class);
    target.slQuestionAsk = Utils.findRequiredViewAsType(source, R.id.slQuestionAsk, "field 'slQuestionAsk'", SlidingTabLayout.class);
    target.ivQuestionAskClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionAskClose, "field 'ivQuestionAskClose'", ImageView.class);
    target.vpQuestionAsk = Utils.findRequiredViewAsType(source, R.id.vpQuestionAsk, "field 'vpQuestionAsk'", ViewPager.class);
    target.llQuestionAsk = Utils.findRequiredView(source, R.id.llQuestionAsk, "field 'llQuestionAsk'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYm3u8PlayerDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind throws IllegalStateException rather than
    // clearing fields twice.
    this.target = null;

    // Dropping every reference stops the activity from holding the view hierarchy after unbinding.
    target.playerLayout = null;
    target.videoItemView = null;
    target.m3u8_media_indicator = null;
    target.mViewpage = null;
    target.linDoc = null;
    target.llQuestion = null;
    target.llRemind = null;
    target.slQuestionBase = null;
    target.ivQuestionClose = null;
    target.vpQuestionBase = null;
    target.flQuestion = null;
    target.slQuestionAsk = null;
    target.ivQuestionAskClose = null;
    target.vpQuestionAsk = null;
    target.llQuestionAsk = null;
  }
}
