/*
 * Butter Knife binding for ZYFeedBackActivity: it stores the input box in feedBackEditText and
 * sends debounced clicks from back and button_commit to the activity's single onClick(View), which
 * switches on the view id. unbind detaches both listeners, clears the field and rejects a second
 * call.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYFeedBackActivity_ViewBinding implements Unbinder {
  private ZYFeedBackActivity target;

  private View viewBack;

  private View viewButtonCommit;

  @UiThread
  public ZYFeedBackActivity_ViewBinding(ZYFeedBackActivity target) {
    // Uses the decor view as root, so setContentView must have run first; ZYFeedBackActivity calls
    // ButterKnife.bind right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFeedBackActivity_ViewBinding(final ZYFeedBackActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks input_feedback_edittext or that view is not an EditText.
    target.feedBackEditText = Utils.findRequiredViewAsType(source, R.id.input_feedback_edittext, "field 'feedBackEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_commit, "method 'onClick'");
    viewButtonCommit = view;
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
    ZYFeedBackActivity target = this.target;
    // The first call nulls target, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedBackEditText = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewButtonCommit.setOnClickListener(null);
    viewButtonCommit = null;
  }
}
