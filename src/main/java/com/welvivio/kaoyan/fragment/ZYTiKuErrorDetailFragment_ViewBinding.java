/*
 * Binds the fragment's annotated view fields to views found under a given root, and routes clicks
 * on the select-all and delete-confirm views to onViewClicked. The findRequired and castView
 * helpers throw if an id is missing or has the wrong type, naming the field in the message. unbind
 * clears the fields and the two click listeners. It can run only once; a second call throws
 * IllegalStateException.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;

public class ZYTiKuErrorDetailFragment_ViewBinding implements Unbinder {
  private ZYTiKuErrorDetailFragment target;

  /**
   * Kept so that unbind can remove the click listener set on this view.
   */
  private View allSelectView;

  private View deleteConfirmView;

  @UiThread
  public ZYTiKuErrorDetailFragment_ViewBinding(final ZYTiKuErrorDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.llDelete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_allselete, "field 'tvAllselete' and method 'onViewClicked'");
    target.tvAllselete = Utils.castView(view, R.id.tv_allselete, "field 'tvAllselete'", TextView.class);
    allSelectView = view;
    // The debouncing listener ignores further clicks that arrive before the first one has been
    // handled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deleteconfirm, "field 'tvDeleteconfirm' and method 'onViewClicked'");
    target.tvDeleteconfirm = Utils.castView(view, R.id.tv_deleteconfirm, "field 'tvDeleteconfirm'", TextView.class);
    deleteConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_tiku_error_detail, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.vDelete = Utils.findRequiredView(source, R.id.view_delete, "field 'vDelete'");
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.rl_course_category_list, "field 'mList'", ZYMyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuErrorDetailFragment target = this.target;
    // target set to null marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llDelete = null;
    target.tvAllselete = null;
    target.tvDeleteconfirm = null;
    target.smartRefreshLayout = null;
    target.vDelete = null;
    target.multipleStatusView = null;
    target.mList = null;

    // Removing the listeners drops their references to the fragment.
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deleteConfirmView.setOnClickListener(null);
    deleteConfirmView = null;
  }
}
