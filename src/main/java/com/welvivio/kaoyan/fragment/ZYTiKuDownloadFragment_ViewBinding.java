/*
 * Binds the fragment's views in the way ButterKnife does: the constructor looks up three required
 * views, assigns the fragment's fields and routes taps on tv_down_msg to onViewClicked. unbind
 * clears the fields and the listener, and only the first call to it succeeds.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYTiKuDownloadFragment_ViewBinding implements Unbinder {
  private ZYTiKuDownloadFragment target;

  private View downMsgView;

  @UiThread
  public ZYTiKuDownloadFragment_ViewBinding(final ZYTiKuDownloadFragment target, View source) {
    this.target = target;

    View view;
    target.downList = Utils.findRequiredViewAsType(source, R.id.down_list, "field 'downList'", ListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_downloaddone_data_layout, "field 'noData'", RelativeLayout.class);
    // One lookup serves both the field and the click method, and the description names them in the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_down_msg, "field 'tvDownMsg' and method 'onViewClicked'");
    target.tvDownMsg = Utils.castView(view, R.id.tv_down_msg, "field 'tvDownMsg'", TextView.class);
    downMsgView = view;
    // The debouncing listener drops rapid repeat taps so the manager screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuDownloadFragment target = this.target;
    // The target is cleared on the first call, so any later call throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.downList = null;
    target.noData = null;
    target.tvDownMsg = null;

    // Removing the listener keeps the view from holding the fragment after unbind.
    downMsgView.setOnClickListener(null);
    downMsgView = null;
  }
}
