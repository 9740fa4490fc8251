/*
 * Binds the activity's ViewPager field by id and nulls it on unbind. When only the activity is
 * given, it searches the window's decor view.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYQuestionDetailActivity_ViewBinding implements Unbinder {
  private ZYQuestionDetailActivity target;

  @UiThread
  public ZYQuestionDetailActivity_ViewBinding(ZYQuestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYQuestionDetailActivity_ViewBinding(ZYQuestionDetailActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised if the layout lacks this id.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vpQuestionDetail, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYQuestionDetailActivity target = this.target;
    // target is read and then cleared, so unbinding twice throws here rather than nulling the
    // field again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
