/*
 * Binds the activity's back arrow, status view, list and refresh layout by id. On unbind it drops
 * all four, so the activity keeps no view references. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class QuestionsWonPraiseActivity_ViewBinding implements Unbinder {
  private QuestionsWonPraiseActivity target;

  @UiThread
  public QuestionsWonPraiseActivity_ViewBinding(QuestionsWonPraiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsWonPraiseActivity_ViewBinding(QuestionsWonPraiseActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the layout lacks the id or the view is not of
    // the given class.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.multipleStatusViewWonPraise = Utils.findRequiredViewAsType(source, R.id.multipleStatusViewWonPraise, "field 'multipleStatusViewWonPraise'", MultipleStatusView.class);
    target.rvWonPraise = Utils.findRequiredViewAsType(source, R.id.rvWonPraise, "field 'rvWonPraise'", RecyclerView.class);
    target.srlQuestionWonPraise = Utils.findRequiredViewAsType(source, R.id.srlQuestionWonPraise, "field 'srlQuestionWonPraise'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsWonPraiseActivity target = this.target;
    // A second unbind finds target already null and throws, because target is cleared before the
    // fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.multipleStatusViewWonPraise = null;
    target.rvWonPraise = null;
    target.srlQuestionWonPraise = null;
  }
}
