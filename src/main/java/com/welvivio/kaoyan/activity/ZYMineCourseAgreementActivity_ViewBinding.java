/*
 * Binds two views of ZYMineCourseAgreementActivity by id. This lets the activity attach its own
 * click listeners in initTabs. unbind() nulls both fields and throws if it is called twice.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYMineCourseAgreementActivity_ViewBinding implements Unbinder {
  /**
   * A null value here means unbind() has already run.
   */
  private ZYMineCourseAgreementActivity target;

  @UiThread
  public ZYMineCourseAgreementActivity_ViewBinding(ZYMineCourseAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMineCourseAgreementActivity_ViewBinding(ZYMineCourseAgreementActivity target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout or has the wrong widget type.
    // Neither view gets a listener here.
    target.settingBack = Utils.findRequiredViewAsType(source, R.id.setting_back, "field 'settingBack'", ImageView.class);
    target.tvCourseAgreementMailbox = Utils.findRequiredViewAsType(source, R.id.tv_course_agreement_mailbox, "field 'tvCourseAgreementMailbox'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMineCourseAgreementActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingBack = null;
    target.tvCourseAgreementMailbox = null;
  }
}
