/*
 * Binds the download-list activity's views and close handler to its fields, and clears them again.
 * The constructor finds four required views under the source view and stores them on the target.
 * It also routes clicks on the close text to the target's onClick through a debouncing listener.
 * unbind nulls the same fields and detaches that listener. A binding can be unbound once only.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYSelectTiKuDownListAvtivity_ViewBinding implements Unbinder {
  private ZYSelectTiKuDownListAvtivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View closeTextView;

  @UiThread
  public ZYSelectTiKuDownListAvtivity_ViewBinding(ZYSelectTiKuDownListAvtivity target) {
    // Searches the window's decor view, so every id looked up must be in the activity's own
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSelectTiKuDownListAvtivity_ViewBinding(ZYSelectTiKuDownListAvtivity target,
      View source) {
    this.target = target;

    View view;
    target.mList = Utils.findRequiredViewAsType(source, R.id.select_down_list, "field 'mList'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.yiHuanCunText = Utils.findRequiredViewAsType(source, R.id.down_yihuancun, "field 'yiHuanCunText'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.selete_download_title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_text, "method 'onClick'");
    closeTextView = view;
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
    ZYSelectTiKuDownListAvtivity target = this.target;
    // A second unbind finds target already null and throws, rather than touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.noData = null;
    target.yiHuanCunText = null;
    target.title = null;

    closeTextView.setOnClickListener(null);
    closeTextView = null;
  }
}
