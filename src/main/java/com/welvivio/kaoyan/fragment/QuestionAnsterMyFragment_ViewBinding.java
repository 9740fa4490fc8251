/*
 * Binds QuestionAnsterMyFragment's four views from its inflated root and routes clicks on the
 * close view, through a debouncing listener, to onViewClicked; unbind clears the fields and that
 * listener.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class QuestionAnsterMyFragment_ViewBinding implements Unbinder {
  private QuestionAnsterMyFragment target;

  /**
   * Kept so unbind can detach the click listener it set.
   */
  private View closeView;

  @UiThread
  public QuestionAnsterMyFragment_ViewBinding(final QuestionAnsterMyFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the message names the field and the
    // method that need it.
    view = Utils.findRequiredView(source, R.id.tv_qa_my_close, "field 'tvQaMyClose' and method 'onViewClicked'");
    target.tvQaMyClose = Utils.castView(view, R.id.tv_qa_my_close, "field 'tvQaMyClose'", TextView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.recyQaMy = Utils.findRequiredViewAsType(source, R.id.recy_qa_my, "field 'recyQaMy'", RecyclerView.class);
    target.viewQaMy = Utils.findRequiredView(source, R.id.view_qa_my, "field 'viewQaMy'");
    target.tvQaEmpty = Utils.findRequiredViewAsType(source, R.id.tv_qa_my_empty, "field 'tvQaEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnsterMyFragment target = this.target;
    // A second unbind throws, because the target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQaMyClose = null;
    target.recyQaMy = null;
    target.viewQaMy = null;
    target.tvQaEmpty = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
