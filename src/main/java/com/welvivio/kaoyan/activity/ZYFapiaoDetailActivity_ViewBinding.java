/*
 * Butter Knife binding for ZYFapiaoDetailActivity: it stores the imageview view in mImageView and
 * makes both it and the back view send debounced clicks to the activity's onClick(View). The
 * binding keeps both clicked views so unbind can clear their listeners; unbind also nulls
 * mImageView and throws if called twice.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYFapiaoDetailActivity_ViewBinding implements Unbinder {
  private ZYFapiaoDetailActivity target;

  private View viewImageview;

  private View viewBack;

  @UiThread
  public ZYFapiaoDetailActivity_ViewBinding(ZYFapiaoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYFapiaoDetailActivity_ViewBinding(final ZYFapiaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the same view gets a listener and
    // is cast to ImageView, and castView throws if it has another type.
    view = Utils.findRequiredView(source, R.id.imageview, "field 'mImageView' and method 'onClick'");
    target.mImageView = Utils.castView(view, R.id.imageview, "field 'mImageView'", ImageView.class);
    viewImageview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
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
    ZYFapiaoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    viewImageview.setOnClickListener(null);
    viewImageview = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
