/*
 * Binds the activity's share icon by id, from its decor view or a given root, and clears the field
 * on unbind.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;

public class ZYGuangGaoActivity_ViewBinding implements Unbinder {
  private ZYGuangGaoActivity target;

  @UiThread
  public ZYGuangGaoActivity_ViewBinding(ZYGuangGaoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYGuangGaoActivity_ViewBinding(ZYGuangGaoActivity target, View source) {
    this.target = target;

    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYGuangGaoActivity target = this.target;
    // Nulling target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShare = null;
  }
}
