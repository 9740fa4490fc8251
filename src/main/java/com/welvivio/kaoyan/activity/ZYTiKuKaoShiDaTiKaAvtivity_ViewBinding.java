/*
 * Binds the answer-sheet activity's views into its fields: the title, description view, recycler
 * list, empty-state layout, submit button and containers. Taps on the back image go to its
 * onClick(View), and that image is both a field and a click target. Construction runs on the UI
 * thread after the layout is set. unbind nulls the ten fields, detaches the back listener and may
 * run only once.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.utils.widget.DaTiKaDescriptionView;

public class ZYTiKuKaoShiDaTiKaAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuKaoShiDaTiKaAvtivity activity;

  private View backView;

  @UiThread
  public ZYTiKuKaoShiDaTiKaAvtivity_ViewBinding(ZYTiKuKaoShiDaTiKaAvtivity activity) {
    // Delegates with the decor view as the root to search.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiDaTiKaAvtivity_ViewBinding(final ZYTiKuKaoShiDaTiKaAvtivity activity,
                                                View source) {
    this.activity = activity;

    // A missing id or a view of another class makes each lookup throw, and the quoted text names
    // the field in the error.
    activity.titleText = Utils.findRequiredViewAsType(source, R.id.dtk_title, "field 'titleText'", TextView.class);
    activity.titltView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titltView'", DaTiKaDescriptionView.class);
    activity.datikaListView = Utils.findRequiredViewAsType(source, R.id.kaoshi_datika_list, "field 'datikaListView'", ZYMyRecyclerView.class);
    activity.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    // Looked up untyped first, so the same view can be cast to ImageView for the field and also
    // given a listener.
    View view = Utils.findRequiredView(source, R.id.dtk_back, "field 'backImage' and method 'onClick'");
    activity.backImage = Utils.castView(view, R.id.dtk_back, "field 'backImage'", ImageView.class);
    backView = view;
    // Repeat taps that arrive before the debouncing listener re-enables itself are dropped, and
    // the tapped view is passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Bound after the back image. Each lookup is independent, so the order of these assignments
    // has no effect.
    activity.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    activity.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    activity.igTitle = Utils.findRequiredViewAsType(source, R.id.ig_titile, "field 'igTitle'", ImageView.class);
    activity.body = Utils.findRequiredViewAsType(source, R.id.body, "field 'body'", LinearLayout.class);
    activity.rlALl = Utils.findRequiredViewAsType(source, R.id.rlALl, "field 'rlALl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYTiKuKaoShiDaTiKaAvtivity activity = this.activity;
    // A second unbind fails here, because the reference was already cleared.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleText = null;
    activity.titltView = null;
    activity.datikaListView = null;
    activity.noData = null;
    // backImage is nulled with the other fields, but its listener is cleared separately through
    // backView below.
    activity.backImage = null;
    activity.btnSubmit = null;
    activity.topRl = null;
    activity.igTitle = null;
    activity.body = null;
    activity.rlALl = null;

    // Clearing the listener releases the captured activity reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
