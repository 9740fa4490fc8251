/*
 * Wires the fragment's six @BindView fields. The constructor looks up each id in the source view
 * and assigns the field. unbind nulls those fields and its own target reference, so a second
 * unbind throws.
 */
package com.welvivio.kaoyan.fragment.question;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;

public class QuestionDetailFragment_ViewBinding implements Unbinder {
  private QuestionDetailFragment target;

  @UiThread
  public QuestionDetailFragment_ViewBinding(QuestionDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // string names the field in that error.
    target.rvQuestionList = Utils.findRequiredViewAsType(source, R.id.avtivity_myquestiondetial_list, "field 'rvQuestionList'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tvBack, "field 'tvBack'", TextView.class);
    target.tvShareCount = Utils.findRequiredViewAsType(source, R.id.tvShareCount, "field 'tvShareCount'", TextView.class);
    target.tvGiveLikeCount = Utils.findRequiredViewAsType(source, R.id.tvGiveLikeCount, "field 'tvGiveLikeCount'", TextView.class);
    target.tvCollectCount = Utils.findRequiredViewAsType(source, R.id.tvCollectCount, "field 'tvCollectCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailFragment target = this.target;
    // The target is cleared below, so only the first call gets past this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvQuestionList = null;
    target.mRefreshLayout = null;
    target.tvBack = null;
    target.tvShareCount = null;
    target.tvGiveLikeCount = null;
    target.tvCollectCount = null;
  }
}
