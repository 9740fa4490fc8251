/*
 * Wires the ranking screen's podium rows, the user's own rank row, the list, the refresh layout
 * and the back button to the activity's fields, then releases them on unbind. The constructor
 * looks up every view under the given root and assigns it into the target. It also attaches a
 * click handler that forwards back-button taps to the activity's onClick. unbind must run at most
 * once: it nulls the same fields, detaches the listener and clears its own reference to the
 * activity.
 */
package com.welvivio.kaoyan.activity.mode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;

public class ZYModeRankActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; it is set to null on the first unbind, which is
   * how a second call is detected.
   */
  private ZYModeRankActivity target;

  /**
   * Kept so unbind can remove the click listener it attached, because the activity has no field
   * for this view.
   */
  private View viewBack;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  @UiThread
  public ZYModeRankActivity_ViewBinding(ZYModeRankActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYModeRankActivity_ViewBinding(final ZYModeRankActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the quoted field when the id is absent from the
    // layout, so a layout change that drops one of these ids breaks binding at startup rather than
    // later.
    target.ivFirst = Utils.findRequiredViewAsType(source, R.id.ivFirst, "field 'ivFirst'", ImageView.class);
    target.tvFirstNickname = Utils.findRequiredViewAsType(source, R.id.tvFirstNickname, "field 'tvFirstNickname'", TextView.class);
    target.tvFirstScore = Utils.findRequiredViewAsType(source, R.id.tvFirstScore, "field 'tvFirstScore'", TextView.class);
    target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tvFirstTime, "field 'tvFirstTime'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.ivTwo, "field 'ivTwo'", ImageView.class);
    target.tvTwoNickname = Utils.findRequiredViewAsType(source, R.id.tvTwoNickname, "field 'tvTwoNickname'", TextView.class);
    target.tvTwoScore = Utils.findRequiredViewAsType(source, R.id.tvTwoScore, "field 'tvTwoScore'", TextView.class);
    target.tvTwoTime = Utils.findRequiredViewAsType(source, R.id.tvTwoTime, "field 'tvTwoTime'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.ivThree, "field 'ivThree'", ImageView.class);
    target.tvThreeNickname = Utils.findRequiredViewAsType(source, R.id.tvThreeNickname, "field 'tvThreeNickname'", TextView.class);
    target.tvThreeScore = Utils.findRequiredViewAsType(source, R.id.tvThreeScore, "field 'tvThreeScore'", TextView.class);
    target.tvThreeTime = Utils.findRequiredViewAsType(source, R.id.tvThreeTime, "field 'tvThreeTime'", TextView.class);
    target.tvMyRank = Utils.findRequiredViewAsType(source, R.id.tvMyRank, "field 'tvMyRank'", TextView.class);
    // The field ivUserHead is filled from the view with id ivMyRank, so renaming either side must
    // keep this pairing.
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.ivMyRank, "field 'ivUserHead'", ImageView.class);
    target.tvMyNickname = Utils.findRequiredViewAsType(source, R.id.tvMyNickname, "field 'tvMyNickname'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tvMyScore, "field 'tvMyScore'", TextView.class);
    target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tvMyTime, "field 'tvMyTime'", TextView.class);
    target.rvModeRank = Utils.findRequiredViewAsType(source, R.id.rvModeRank, "field 'rvModeRank'", RecyclerView.class);
    target.llMyRank = Utils.findRequiredViewAsType(source, R.id.llMyRank, "field 'llMyRank'", LinearLayout.class);
    target.refreshModeRank = Utils.findRequiredViewAsType(source, R.id.refreshModeRank, "field 'refreshModeRank'", SmartRefreshLayout.class);
    // The back button is bound only for its click, not stored in the activity, and the debouncing
    // listener drops repeated taps that arrive before the current one is handled.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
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
    ZYModeRankActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivFirst = null;
    target.tvFirstNickname = null;
    target.tvFirstScore = null;
    target.tvFirstTime = null;
    target.ivTwo = null;
    target.tvTwoNickname = null;
    target.tvTwoScore = null;
    target.tvTwoTime = null;
    target.ivThree = null;
    target.tvThreeNickname = null;
    target.tvThreeScore = null;
    target.tvThreeTime = null;
    target.tvMyRank = null;
    target.ivUserHead = null;
    target.tvMyNickname = null;
    target.tvMyScore = null;
    target.tvMyTime = null;
    target.rvModeRank = null;
    target.llMyRank = null;
    target.refreshModeRank = null;

    // Detaching the listener breaks the link from the view back to the activity through the
    // anonymous handler.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
