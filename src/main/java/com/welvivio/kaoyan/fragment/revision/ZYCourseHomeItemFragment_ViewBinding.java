/*
 * Connects ZYCourseHomeItemFragment to its inflated layout. The constructor finds each annotated
 * view by id in source and assigns it to the fragment's field. It then gives each of the five
 * clickable views a listener that forwards to onViewClicked. unbind reverses all of this, nulling
 * the fields and removing the listeners, and may run only once.
 */
package com.welvivio.kaoyan.fragment.revision;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;
import com.welvivio.kaoyan.customview.MyExpandableListView;
import com.welvivio.kaoyan.customview.cardview.ZYCustomCardView;

public class ZYCourseHomeItemFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the fragment's fields. Null means the bindings are already released.
   */
  private ZYCourseHomeItemFragment target;

  /**
   * The click views are kept so unbind can detach their listeners.
   */
  private View viewOffline;

  private View viewListenRecord;

  private View viewCollection;

  private View viewLive;

  private View viewLasttimeContinue;

  @UiThread
  public ZYCourseHomeItemFragment_ViewBinding(final ZYCourseHomeItemFragment target, View source) {
    this.target = target;

    View view;
    target.tvCourseHomeItemListenTime = Utils.findRequiredViewAsType(source, R.id.tv_course_home_item_listen_time, "field 'tvCourseHomeItemListenTime'", TextView.class);
    target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
    target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", MyExpandableListView.class);
    target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardv_course_home_last_time, "field 'cardView'", ZYCustomCardView.class);
    target.viewListenTime = Utils.findRequiredView(source, R.id.view_course_home_item_listen_time, "field 'viewListenTime'");
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // view is reused for each clickable id; the field saves each one before the next lookup.
    view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
    viewOffline = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
    viewListenRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_collection, "method 'onViewClicked'");
    viewCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_live, "method 'onViewClicked'");
    viewLive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_lasttime_continue, "method 'onViewClicked'");
    viewLasttimeContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseHomeItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call is detected by the check above.
    this.target = null;

    target.tvCourseHomeItemListenTime = null;
    target.tvCourseHomeLasttimeContent = null;
    target.elvCourseHomeList = null;
    target.multCourseHomeList = null;
    target.cardView = null;
    target.viewListenTime = null;
    target.mSmartRefreshLayout = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment through its
    // onViewClicked handler.
    viewOffline.setOnClickListener(null);
    viewOffline = null;
    viewListenRecord.setOnClickListener(null);
    viewListenRecord = null;
    viewCollection.setOnClickListener(null);
    viewCollection = null;
    viewLive.setOnClickListener(null);
    viewLive = null;
    viewLasttimeContinue.setOnClickListener(null);
    viewLasttimeContinue = null;
  }
}
