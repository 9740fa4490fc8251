/*
 * Connects the notice list screen to its layout: the refresh layout, status layout and
 * RecyclerView go into the activity's fields, and the back view forwards debounced clicks to the
 * activity's onClick. Lookups start at the decor view unless a root is given, and each required id
 * must exist with the expected type or binding throws. unbind clears those fields and the back
 * listener, and can be called only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.StatusLayout;

public class ZYNewsListActivity_ViewBinding implements Unbinder {
  private ZYNewsListActivity target;

  private View backView;

  @UiThread
  public ZYNewsListActivity_ViewBinding(ZYNewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYNewsListActivity_ViewBinding(final ZYNewsListActivity target, View source) {
    this.target = target;

    View view;
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr_framelayout, "field 'mPtrFrameLayout'", SmartRefreshLayout.class);
    target.mStatusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'mStatusLayout'", StatusLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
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
    ZYNewsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mStatusLayout = null;
    target.mRecyclerView = null;

    // backView is this class's own field rather than the activity's, so its listener is removed
    // and the field cleared here separately.
    backView.setOnClickListener(null);
    backView = null;
  }
}
