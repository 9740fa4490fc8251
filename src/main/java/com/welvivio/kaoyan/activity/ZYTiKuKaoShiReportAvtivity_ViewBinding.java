/*
 * Connects the report screen to its layout: the constructor looks up each view by id and stores it
 * in the activity's package-private fields, then routes taps on the two explanation buttons and
 * the back button to the activity's single onClick. The three clickable views are kept so that
 * unbind can remove their listeners and clear every field. A binding can be unbound once only.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.utils.widget.DaTiKaDescriptionView;
import com.welvivio.kaoyan.utils.widget.DatiKaPointView;

public class ZYTiKuKaoShiReportAvtivity_ViewBinding implements Unbinder {
  private ZYTiKuKaoShiReportAvtivity target;

  private View wrongJiexiView;
  private View allJiexiView;
  private View reportBackView;

  @UiThread
  public ZYTiKuKaoShiReportAvtivity_ViewBinding(ZYTiKuKaoShiReportAvtivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYTiKuKaoShiReportAvtivity_ViewBinding(final ZYTiKuKaoShiReportAvtivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or has another type, and puts the
    // quoted field name in the message.
    target.titltView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titltView'", DaTiKaDescriptionView.class);
    target.reportTimeText = Utils.findRequiredViewAsType(source, R.id.report_time, "field 'reportTimeText'", TextView.class);
    target.reportDeFenText = Utils.findRequiredViewAsType(source, R.id.kaoshi_report_defen, "field 'reportDeFenText'", TextView.class);
    target.kaoshiZhengquelv = Utils.findRequiredViewAsType(source, R.id.kaoshi_zhengquelv, "field 'kaoshiZhengquelv'", TextView.class);
    target.reportJige = Utils.findRequiredViewAsType(source, R.id.report_jige, "field 'reportJige'", TextView.class);
    target.kaoshi_count = Utils.findRequiredViewAsType(source, R.id.report_zongshu, "field 'kaoshi_count'", TextView.class);
    target.reportZongFenText = Utils.findRequiredViewAsType(source, R.id.kaoshi_report_zongfen, "field 'reportZongFenText'", TextView.class);
    target.reportListView = Utils.findRequiredViewAsType(source, R.id.kaoshi_report_list, "field 'reportListView'", ZYMyRecyclerView.class);
    target.noData = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noData'", LinearLayout.class);
    target.reportTopLy = Utils.findRequiredViewAsType(source, R.id.report_top_layout, "field 'reportTopLy'", LinearLayout.class);
    target.pointView = Utils.findRequiredViewAsType(source, R.id.point_view, "field 'pointView'", DatiKaPointView.class);
    view = Utils.findRequiredView(source, R.id.kaoshi_wrong_jiexi, "method 'onClick'");
    wrongJiexiView = view;
    // Each debouncing listener ignores a repeated tap arriving before the next frame, so a double
    // tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kaoshi_all_jiexi, "method 'onClick'");
    allJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_back, "method 'onClick'");
    reportBackView = view;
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
    ZYTiKuKaoShiReportAvtivity target = this.target;
    // A cleared target marks a binding that is already released, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call stops at the check above.
    this.target = null;

    target.titltView = null;
    target.reportTimeText = null;
    target.reportDeFenText = null;
    target.kaoshiZhengquelv = null;
    target.reportJige = null;
    target.kaoshi_count = null;
    target.reportZongFenText = null;
    target.reportListView = null;
    target.noData = null;
    target.reportTopLy = null;
    target.pointView = null;

    // Listeners are removed before the references are dropped, so the views no longer point back
    // to the activity.
    wrongJiexiView.setOnClickListener(null);
    wrongJiexiView = null;
    allJiexiView.setOnClickListener(null);
    allJiexiView = null;
    reportBackView.setOnClickListener(null);
    reportBackView = null;
  }
}
