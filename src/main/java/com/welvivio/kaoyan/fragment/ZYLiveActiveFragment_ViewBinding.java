/*
 * Binds the five view fields of ZYLiveActiveFragment by id and routes clicks on the card layout to
 * its onClick through a debouncing listener. unbind nulls the fields and removes the listener, and
 * it can run only once.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.loadingIndicator.AVLoadingIndicatorView;

public class ZYLiveActiveFragment_ViewBinding implements Unbinder {
  private ZYLiveActiveFragment target;

  private View liveLayoutView;

  @UiThread
  public ZYLiveActiveFragment_ViewBinding(final ZYLiveActiveFragment target, View source) {
    this.target = target;

    View view;
    target.handImg = Utils.findRequiredViewAsType(source, R.id.live_hand_img, "field 'handImg'", ImageView.class);
    target.liveCount = Utils.findRequiredViewAsType(source, R.id.live_count, "field 'liveCount'", TextView.class);
    target.liveBgImg = Utils.findRequiredViewAsType(source, R.id.live_bg_img, "field 'liveBgImg'", ImageView.class);
    target.liveDoingImg = Utils.findRequiredViewAsType(source, R.id.live_doing_img, "field 'liveDoingImg'", AVLoadingIndicatorView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    // The card layout is not stored in a field of the fragment; only its click is bound.
    view = Utils.findRequiredView(source, R.id.live_layout, "method 'onClick'");
    // Kept here so that unbind can remove the listener set below.
    liveLayoutView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, on top of the fragment's own
    // one-second check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYLiveActiveFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.handImg = null;
    target.liveCount = null;
    target.liveBgImg = null;
    target.liveDoingImg = null;
    target.liveTitle = null;

    liveLayoutView.setOnClickListener(null);
    liveLayoutView = null;
  }
}
