/*
 * Wires the mailbox-agreement screen's six views into fields of the activity and releases them
 * again. The one-argument constructor searches the activity's window decor view and the
 * two-argument one searches any given root, so the layout must already be set before either runs.
 * unbind must come after binding and only once: it nulls the stored target first, so a second call
 * throws IllegalStateException.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYMineCourseAgreementMailboxActivity_ViewBinding implements Unbinder {
  private ZYMineCourseAgreementMailboxActivity target;

  @UiThread
  public ZYMineCourseAgreementMailboxActivity_ViewBinding(ZYMineCourseAgreementMailboxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYMineCourseAgreementMailboxActivity_ViewBinding(ZYMineCourseAgreementMailboxActivity target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source or the view
    // has another type, so a layout missing any of these six ids stops binding at that line.
    target.ivCancel = Utils.findRequiredViewAsType(source, R.id.iv_agreement_cancel, "field 'ivCancel'", ImageView.class);
    target.tvDialogAgreementTotal = Utils.findRequiredViewAsType(source, R.id.tv_agreement_total, "field 'tvDialogAgreementTotal'", TextView.class);
    target.ivDialogAgreementClose = Utils.findRequiredViewAsType(source, R.id.iv_agreement_close, "field 'ivDialogAgreementClose'", ImageView.class);
    target.tvDialogAgreementSend = Utils.findRequiredViewAsType(source, R.id.tv_agreement_send, "field 'tvDialogAgreementSend'", TextView.class);
    target.etDialogAgreementMailbox = Utils.findRequiredViewAsType(source, R.id.et_agreement_mailbox, "field 'etDialogAgreementMailbox'", EditText.class);
    target.rlvDialogMailbox = Utils.findRequiredViewAsType(source, R.id.rlv_mailbox, "field 'rlvDialogMailbox'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYMineCourseAgreementMailboxActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCancel = null;
    target.tvDialogAgreementTotal = null;
    target.ivDialogAgreementClose = null;
    target.tvDialogAgreementSend = null;
    target.etDialogAgreementMailbox = null;
    target.rlvDialogMailbox = null;
  }
}
