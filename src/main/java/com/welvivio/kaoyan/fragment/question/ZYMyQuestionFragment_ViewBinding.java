/*
 * Binds the fragment's five view fields to views found by id in the given root view, and sets them
 * back to null on unbind.
 */
package com.welvivio.kaoyan.fragment.question;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZYMyQuestionFragment_ViewBinding implements Unbinder {
  private ZYMyQuestionFragment target;

  @UiThread
  public ZYMyQuestionFragment_ViewBinding(ZYMyQuestionFragment target, View source) {
    this.target = target;

    // Each lookup finds the id in source and casts it, and the quoted field name goes into the
    // error thrown when the view is missing or has the wrong type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.llQuestionSearch = Utils.findRequiredViewAsType(source, R.id.llQuestionSearch, "field 'llQuestionSearch'", LinearLayout.class);
    target.flQuestionSearch = Utils.findRequiredViewAsType(source, R.id.flQuestionSearch, "field 'flQuestionSearch'", FrameLayout.class);
    target.myQuestionListview = Utils.findRequiredViewAsType(source, R.id.avtivity_myquestion_list, "field 'myQuestionListview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMyQuestionFragment target = this.target;
    // unbind works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The fragment reference is dropped before its view fields are set to null.
    this.target = null;

    target.mRefreshLayout = null;
    target.multipleStatusView = null;
    target.llQuestionSearch = null;
    target.flQuestionSearch = null;
    target.myQuestionListview = null;
  }
}
