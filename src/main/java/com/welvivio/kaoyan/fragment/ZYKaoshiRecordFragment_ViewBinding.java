/*
 * Binds the fragment's three view fields by id when constructed and clears them in unbind, so the
 * fragment sees null fields after its view is destroyed.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ZYKaoshiRecordFragment_ViewBinding implements Unbinder {
  private ZYKaoshiRecordFragment target;

  @UiThread
  public ZYKaoshiRecordFragment_ViewBinding(ZYKaoshiRecordFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // names the field in its message.
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multiTypeView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.jilu_list, "field 'mListView'", ExpandableListView.class);
    target.freshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_swipe, "field 'freshLayout'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYKaoshiRecordFragment target = this.target;
    // A second unbind throws, since the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.multipleStatusView = null;
    target.mListView = null;
    target.freshLayout = null;
  }
}
