/*
 * Looks up the four view fields of ZYTiKuRecordFragment by id in the inflated layout and sets them
 * to null again in unbind.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;

public class ZYTiKuRecordFragment_ViewBinding implements Unbinder {
  private ZYTiKuRecordFragment target;

  @UiThread
  public ZYTiKuRecordFragment_ViewBinding(ZYTiKuRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the layout or
    // has another view type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", ExpandableListView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_jilu_data_layout, "field 'noData'", RelativeLayout.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", SmartRefreshLayout.class);
    target.noDataTextView = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'noDataTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuRecordFragment target = this.target;
    // A second unbind throws, because the first one clears target. After unbind the fragment's
    // view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.noData = null;
    target.freshLayout = null;
    target.noDataTextView = null;
  }
}
