/*
 * Fills the activity's three view fields by id and clears them again on unbind. The one-argument
 * constructor searches the activity window's decor view, and the two-argument one searches any
 * given root.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class QuestionsCollectActivity_ViewBinding implements Unbinder {
  private QuestionsCollectActivity target;

  @UiThread
  public QuestionsCollectActivity_ViewBinding(QuestionsCollectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuestionsCollectActivity_ViewBinding(QuestionsCollectActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. The quoted field name is
    // used in the error raised when the id is absent.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.slidingTabLayoutWonCollect = Utils.findRequiredViewAsType(source, R.id.slidingTabLayoutWonCollect, "field 'slidingTabLayoutWonCollect'", SlidingTabLayout.class);
    target.vpCollect = Utils.findRequiredViewAsType(source, R.id.vpCollect, "field 'vpCollect'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionsCollectActivity target = this.target;
    // target is read and then nulled, so a second unbind throws here instead of silently clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.slidingTabLayoutWonCollect = null;
    target.vpCollect = null;
  }
}
