/*
 * Attaches the activity's onClick handler to its back view and later detaches it. The view is
 * found under the decor view or a given root and held in backView so unbind can remove the
 * listener. Clicks pass through a debouncing listener that drops rapid repeats.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYMyBanZhuRenActivity_ViewBinding implements Unbinder {
  private ZYMyBanZhuRenActivity target;

  private View backView;

  @UiThread
  public ZYMyBanZhuRenActivity_ViewBinding(ZYMyBanZhuRenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMyBanZhuRenActivity_ViewBinding(final ZYMyBanZhuRenActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mine_banzhuren_back, "method 'onClick'");
    backView = view;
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
    ZYMyBanZhuRenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener also drops the anonymous listener's reference to the activity, not
    // only this field.
    backView.setOnClickListener(null);
    backView = null;
  }
}
