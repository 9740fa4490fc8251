/*
 * Binds a ZyModeReportActivity's view fields and click handlers to views found under a root view,
 * and later clears them. The constructor looks up fourteen views by id and assigns each into the
 * activity's matching field. It then attaches debounced click listeners to three views (back,
 * look-all, look-errors), all of which forward to the activity's single onClick(View). The three
 * clickable views are also kept here so unbind can detach their listeners. unbind may run only
 * once per instance; a second call throws.
 */
package com.welvivio.kaoyan.activity.mode;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.MultipleStatusView;

public class ZyModeReportActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value is what marks the bindings as
   * already cleared.
   */
  private ZyModeReportActivity target;

  /**
   * Kept only so unbind can remove the listener; the activity itself never receives this view.
   */
  private View viewBack;

  private View viewLookAllPars;

  private View viewLookErrorPars;

  @UiThread
  public ZyModeReportActivity_ViewBinding(ZyModeReportActivity target) {
    // Uses the window's decor view as the search root, so this constructor only works after the
    // activity's content view is set; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZyModeReportActivity_ViewBinding(final ZyModeReportActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception when the id is absent or the view is not of the
    // given class. The quoted string names the field in that error message.
    target.tvModeTitle = Utils.findRequiredViewAsType(source, R.id.tvModeTitle, "field 'tvModeTitle'", TextView.class);
    target.tvModeReportTotalScore = Utils.findRequiredViewAsType(source, R.id.tvModeReportTotalScore, "field 'tvModeReportTotalScore'", TextView.class);
    target.rvSubjectList = Utils.findRequiredViewAsType(source, R.id.rvSubjectList, "field 'rvSubjectList'", RecyclerView.class);
    target.tvJoinPeople = Utils.findRequiredViewAsType(source, R.id.tvJoinPeople, "field 'tvJoinPeople'", TextView.class);
    target.tvModeTime = Utils.findRequiredViewAsType(source, R.id.tvModeTime, "field 'tvModeTime'", TextView.class);
    target.tvScoreType = Utils.findRequiredViewAsType(source, R.id.tvScoreType, "field 'tvScoreType'", TextView.class);
    target.tvBeyondPeople = Utils.findRequiredViewAsType(source, R.id.tvBeyondPeople, "field 'tvBeyondPeople'", TextView.class);
    target.llLookJieXi = Utils.findRequiredViewAsType(source, R.id.llLookJieXi, "field 'llLookJieXi'", LinearLayout.class);
    target.multipleStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'multipleStatusView'", MultipleStatusView.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tvAverageScore, "field 'tvAverageScore'", TextView.class);
    target.tvHighScore = Utils.findRequiredViewAsType(source, R.id.tvHighScore, "field 'tvHighScore'", TextView.class);
    target.tvHighTitle = Utils.findRequiredViewAsType(source, R.id.tvHighTitle, "field 'tvHighTitle'", TextView.class);
    target.tvAverageTitle = Utils.findRequiredViewAsType(source, R.id.tvAverageTitle, "field 'tvAverageTitle'", TextView.class);
    target.tvLookRank = Utils.findRequiredViewAsType(source, R.id.tvLookRank, "field 'tvLookRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
    viewBack = view;
    // The debouncing listener drops a second rapid click, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same method, so the activity must branch on v.getId() to
        // tell back, look-all and look-errors apart.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookAllPars, "method 'onClick'");
    viewLookAllPars = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLookErrorPars, "method 'onClick'");
    viewLookErrorPars = view;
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
    ZyModeReportActivity target = this.target;
    // Guards against a double unbind; the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are reset, so the guard above trips even if a later
    // line throws.
    this.target = null;

    target.tvModeTitle = null;
    target.tvModeReportTotalScore = null;
    target.rvSubjectList = null;
    target.tvJoinPeople = null;
    target.tvModeTime = null;
    target.tvScoreType = null;
    target.tvBeyondPeople = null;
    target.llLookJieXi = null;
    target.multipleStatusView = null;
    target.tvAverageScore = null;
    target.tvHighScore = null;
    target.tvHighTitle = null;
    target.tvAverageTitle = null;
    target.tvLookRank = null;

    // Removing the listeners drops the anonymous classes that still hold the activity, so the
    // activity is no longer reachable through these views.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewLookAllPars.setOnClickListener(null);
    viewLookAllPars = null;
    viewLookErrorPars.setOnClickListener(null);
    viewLookErrorPars = null;
  }
}
