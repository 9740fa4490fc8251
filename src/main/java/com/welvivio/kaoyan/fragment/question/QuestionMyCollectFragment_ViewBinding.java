/*
 * Connects the fragment's three annotated view fields to views in its inflated layout and later
 * disconnects them. The constructor looks up each view by id and casts it to the field's type;
 * unbind nulls those fields and drops the stored fragment reference.
 */
package com.welvivio.kaoyan.fragment.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class QuestionMyCollectFragment_ViewBinding implements Unbinder {
  private QuestionMyCollectFragment target;

  @UiThread
  public QuestionMyCollectFragment_ViewBinding(QuestionMyCollectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is absent from
    // the layout or the view has a different type.
    target.srlQuestionCollect = Utils.findRequiredViewAsType(source, R.id.srlQuestionCollect, "field 'srlQuestionCollect'", SmartRefreshLayout.class);
    target.multipleStatusViewQuestionCollect = Utils.findRequiredViewAsType(source, R.id.multipleStatusViewQuestionCollect, "field 'multipleStatusViewQuestionCollect'", MultipleStatusView.class);
    target.rvQuestionCollect = Utils.findRequiredViewAsType(source, R.id.rvQuestionCollect, "field 'rvQuestionCollect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionMyCollectFragment target = this.target;
    // The stored target doubles as the bound flag, so unbind succeeds once and any repeated call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlQuestionCollect = null;
    target.multipleStatusViewQuestionCollect = null;
    target.rvQuestionCollect = null;
  }
}
