/*
 * Binds the notice detail screen: the title TextView and the WebView go into the activity's
 * fields, and the back view gets a debounced click listener that calls the activity's onClick.
 * backView is kept so unbind can detach that listener; unbind nulls the target first, so calling
 * it a second time throws.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYNewsDetailActivity_ViewBinding implements Unbinder {
  private ZYNewsDetailActivity target;

  private View backView;

  @UiThread
  public ZYNewsDetailActivity_ViewBinding(ZYNewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYNewsDetailActivity_ViewBinding(final ZYNewsDetailActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleView'", TextView.class);
    target.newsDetailWeb = Utils.findRequiredViewAsType(source, R.id.news_detail_web, "field 'newsDetailWeb'", WebView.class);
    // Found as a plain View because only its click is needed; a missing id throws an exception
    // naming method onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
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
    ZYNewsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.newsDetailWeb = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
