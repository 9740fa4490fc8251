/*
 * Binds the views of ZYTiKuTypeFragment to its fields and routes the clicks of two of them to the
 * fragment's onClick. The clickable views are also held here so that unbind can detach their
 * listeners after the fragment's own references are cleared. The binding must be unbound once,
 * after which the target is dropped.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.CustomRecyclerView;
import com.welvivio.kaoyan.customview.MyExpandableListView;

public class ZYTiKuTypeFragment_ViewBinding implements Unbinder {
  private ZYTiKuTypeFragment target;

  /**
   * The clickable views are kept apart from the fragment's fields, since unbind nulls those fields
   * before removing the listeners.
   */
  private View lastPlayLayoutView;

  private View bugButView;

  @UiThread
  public ZYTiKuTypeFragment_ViewBinding(final ZYTiKuTypeFragment target, View source) {
    this.target = target;

    View view;
    target.tikuKSCount = Utils.findRequiredViewAsType(source, R.id.tiku_kaoshi_count_text, "field 'tikuKSCount'", TextView.class);
    target.zhengqueLvView = Utils.findRequiredViewAsType(source, R.id.tiku_shichang_text, "field 'zhengqueLvView'", TextView.class);
    target.tikuLastPlay = Utils.findRequiredViewAsType(source, R.id.tiku_last_play, "field 'tikuLastPlay'", TextView.class);
    target.tikuLastTime = Utils.findRequiredViewAsType(source, R.id.tiku_last_time, "field 'tikuLastTime'", TextView.class);
    target.choosetikuList = Utils.findRequiredViewAsType(source, R.id.choose_tiku_list, "field 'choosetikuList'", MyExpandableListView.class);
    // The view is looked up once and then cast, so one lookup serves both the field and the click
    // handler.
    view = Utils.findRequiredView(source, R.id.tiku_last_play_layout, "field 'lastPlayLy' and method 'onClick'");
    target.lastPlayLy = Utils.castView(view, R.id.tiku_last_play_layout, "field 'lastPlayLy'", RelativeLayout.class);
    lastPlayLayoutView = view;
    // DebouncingOnClickListener ignores rapid repeat taps. Both clickable views call the same
    // target.onClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.to_bug_but, "field 'bugBut' and method 'onClick'");
    target.bugBut = Utils.castView(view, R.id.to_bug_but, "field 'bugBut'", Button.class);
    bugButView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tiKuSeekBar = Utils.findRequiredViewAsType(source, R.id.tiKuSeekBar, "field 'tiKuSeekBar'", SeekBar.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.rvTiKu = Utils.findRequiredViewAsType(source, R.id.rvTiKu, "field 'rvTiKu'", CustomRecyclerView.class);
    target.modeBanner = Utils.findRequiredViewAsType(source, R.id.modeBanner, "field 'modeBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuTypeFragment target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tikuKSCount = null;
    target.zhengqueLvView = null;
    target.tikuLastPlay = null;
    target.tikuLastTime = null;
    target.choosetikuList = null;
    target.lastPlayLy = null;
    target.noData = null;
    target.noDataTextView = null;
    target.bugBut = null;
    target.tiKuSeekBar = null;
    target.freshLayout = null;
    target.rvTiKu = null;
    target.modeBanner = null;

    // Listeners are removed through the stored views, so the fragment is no longer reachable from
    // these views after unbinding.
    lastPlayLayoutView.setOnClickListener(null);
    lastPlayLayoutView = null;
    bugButView.setOnClickListener(null);
    bugButView = null;
  }
}
