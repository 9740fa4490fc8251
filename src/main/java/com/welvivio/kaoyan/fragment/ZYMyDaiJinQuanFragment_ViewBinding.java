/*
 * Butter Knife binding for ZYMyDaiJinQuanFragment. The constructor fills in the fragment's three
 * @BindView fields from the inflated view, and unbind sets them back to null. unbind may run only
 * once per instance, because it clears target and a second call finds it null and throws.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYMyDaiJinQuanFragment_ViewBinding implements Unbinder {
  private ZYMyDaiJinQuanFragment target;

  @UiThread
  public ZYMyDaiJinQuanFragment_ViewBinding(ZYMyDaiJinQuanFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted field name goes into its message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.my_daijinquan_listview, "field 'mListView'", ZYMyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyDaiJinQuanFragment target = this.target;
    // A repeated unbind is reported as an error and is not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.multipleStatusView = null;
    target.mListView = null;
  }
}
