/*
 * Binds QuestionAnsterFragment's annotated fields to views found in the inflated layout. It also
 * attaches debouncing click listeners on the send button and the top shortcut, both of which call
 * onViewClicked. unbind clears all the fields and listeners, and throws if it is called a second
 * time.
 */
package com.welvivio.kaoyan.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class QuestionAnsterFragment_ViewBinding implements Unbinder {
  private QuestionAnsterFragment target;

  /**
   * The two clickable views are kept here so that unbind can detach their listeners.
   */
  private View viewTvQaTop;

  private View viewBtQuesAns;

  @UiThread
  public QuestionAnsterFragment_ViewBinding(final QuestionAnsterFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the layout, naming the field in the
    // error message.
    target.nsQuest = Utils.findRequiredViewAsType(source, R.id.ns_quest, "field 'nsQuest'", RecyclerView.class);
    target.viewQaLine = Utils.findRequiredView(source, R.id.view_qa_line, "field 'viewQaLine'");
    target.viewQuest = Utils.findRequiredView(source, R.id.view_quest, "field 'viewQuest'");
    target.editQuesAns = Utils.findRequiredViewAsType(source, R.id.edit_ques_ans, "field 'editQuesAns'", EditText.class);
    // One lookup serves both as the button field and as the click target, so its message names
    // both the field and the method.
    view = Utils.findRequiredView(source, R.id.bt_ques_ans, "field 'btQuesAns' and method 'onViewClicked'");
    target.btQuesAns = Utils.castView(view, R.id.bt_ques_ans, "field 'btQuesAns'", Button.class);
    viewBtQuesAns = view;
    // The debouncing listener ignores rapid repeated taps before forwarding the click to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewQa = Utils.findRequiredView(source, R.id.view_qa, "field 'viewQa'");
    view = Utils.findRequiredView(source, R.id.tv_qa_top, "field 'tvQaTop' and method 'onViewClicked'");
    target.tvQaTop = Utils.castView(view, R.id.tv_qa_top, "field 'tvQaTop'", TextView.class);
    viewTvQaTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relQaLayout = Utils.findRequiredViewAsType(source, R.id.rel_qa_layout, "field 'relQaLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAnsterFragment target = this.target;
    // Clearing target first makes any later unbind call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nsQuest = null;
    target.viewQaLine = null;
    target.viewQuest = null;
    target.editQuesAns = null;
    target.btQuesAns = null;
    target.viewQa = null;
    target.tvQaTop = null;
    target.relQaLayout = null;

    // Detaching the listeners stops their reference back to target from outliving the binding.
    viewBtQuesAns.setOnClickListener(null);
    viewBtQuesAns = null;
    viewTvQaTop.setOnClickListener(null);
    viewTvQaTop = null;
  }
}
