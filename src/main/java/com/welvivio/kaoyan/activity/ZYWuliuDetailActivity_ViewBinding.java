/*
 * Connects ZYWuliuDetailActivity to its layout. The constructor looks up the three required views
 * by id, stores them in the activity's fields and hooks the back view to the activity's onClick.
 * unbind reverses this by clearing those fields and the listener, and it may run only once.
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

public class ZYWuliuDetailActivity_ViewBinding implements Unbinder {
  private ZYWuliuDetailActivity activity;

  private View backView;

  @UiThread
  public ZYWuliuDetailActivity_ViewBinding(ZYWuliuDetailActivity activity) {
    // With no explicit source, the window's decor view is searched, so setContentView must already
    // have run.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYWuliuDetailActivity_ViewBinding(ZYWuliuDetailActivity activity, View source) {
    this.activity = activity;

    activity.mCompanyTextView = Utils.findRequiredViewAsType(source, R.id.wuliu_company_textview, "field 'mCompanyTextView'", TextView.class);
    activity.mHaomaTextView = Utils.findRequiredViewAsType(source, R.id.wuliu_haoma_textview, "field 'mHaomaTextView'", TextView.class);
    activity.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // Clicks pass through a DebouncingOnClickListener, which drops rapid repeat clicks before
    // forwarding to onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYWuliuDetailActivity activity = this.activity;
    // A second call finds activity already null and throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mCompanyTextView = null;
    activity.mHaomaTextView = null;
    activity.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
