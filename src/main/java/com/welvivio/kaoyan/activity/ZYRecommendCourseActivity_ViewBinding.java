/*
 * Fills the activity's annotated view fields from a root view, sends clicks on the back view and
 * the price view to the activity's onClick, and undoes all of this in unbind. The one-argument
 * constructor searches the window's decor view, so it only finds views after setContentView. The
 * two clicked views are kept in fields so that unbind can remove their listeners. unbind works
 * once; a second call throws.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYRecommendCourseActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and also serves as the flag that shows whether
   * bindings were already cleared.
   */
  private ZYRecommendCourseActivity target;

  private View viewPriceTextview;

  private View viewBack;

  @UiThread
  public ZYRecommendCourseActivity_ViewBinding(ZYRecommendCourseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYRecommendCourseActivity_ViewBinding(final ZYRecommendCourseActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the message names the field.
    target.mCourseTitleView = Utils.findRequiredViewAsType(source, R.id.course_title_textview, "field 'mCourseTitleView'", TextView.class);
    target.mBuyCourseView = Utils.findRequiredViewAsType(source, R.id.buy_course_count_textview, "field 'mBuyCourseView'", TextView.class);
    // The price view is looked up once and serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.price_textview, "field 'mPriceView' and method 'onClick'");
    target.mPriceView = Utils.castView(view, R.id.price_textview, "field 'mPriceView'", TextView.class);
    viewPriceTextview = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap on the price view starts one order request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_name, "field 'nameView'", TextView.class);
    target.countView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_count, "field 'countView'", TextView.class);
    target.buyView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_buy, "field 'buyView'", TextView.class);
    target.priceView = Utils.findRequiredViewAsType(source, R.id.course_tuijan_price, "field 'priceView'", TextView.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.teacher_list, "field 'mList'", RecyclerView.class);
    target.course_tuijan_buy_text = Utils.findRequiredViewAsType(source, R.id.course_tuijan_buy_text, "field 'course_tuijan_buy_text'", TextView.class);
    target.rvCourseImgList = Utils.findRequiredViewAsType(source, R.id.rvCourseImgList, "field 'rvCourseImgList'", RecyclerView.class);
    // The back view has no field, only a click listener, so its lookup message names just the
    // method.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYRecommendCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind fails the check above.
    this.target = null;

    target.mCourseTitleView = null;
    target.mBuyCourseView = null;
    target.mPriceView = null;
    target.nameView = null;
    target.countView = null;
    target.buyView = null;
    target.priceView = null;
    target.mList = null;
    target.course_tuijan_buy_text = null;
    target.rvCourseImgList = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // activity.
    viewPriceTextview.setOnClickListener(null);
    viewPriceTextview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
