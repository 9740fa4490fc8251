/*
 * Connects ZYGeesenRePlayActivity to its replay layout. It fills thirty-five view fields, among
 * them the video view, the document view, the seek bar, the gesture boxes and the tip panels.
 * Clicks on six views are routed to the activity's single onViewClicked handler. Three of those
 * clickable views are also stored as activity fields, while the replay, tips and tips-close views
 * are reached only through their listeners. unbind clears every field and detaches each listener,
 * and may run only once per binding.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.loadingIndicator.AVLoadingIndicatorView;

public class ZYGeesenRePlayActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, and that null marks the binding as
   * already cleared.
   */
  private ZYGeesenRePlayActivity target;

  /**
   * These six fields each keep one clickable view so unbind can remove its listener; they are
   * separate from the activity's own fields.
   */
  private View viewAppVideoFinish;

  private View viewRepeatBack;

  private View viewPauseResumePlay;

  private View viewReplay;

  private View viewTips;

  private View viewTipsClose;

  @UiThread
  public ZYGeesenRePlayActivity_ViewBinding(ZYGeesenRePlayActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYGeesenRePlayActivity_ViewBinding(final ZYGeesenRePlayActivity target, View source) {
    // Lookups run one after another, and the first missing id or wrong type throws, leaving every
    // field after it unset.
    this.target = target;

    View view;
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.lin_live_replay, "field 'liveLayout'", LinearLayout.class);
    target.mGSVideoView = Utils.findRequiredViewAsType(source, R.id.gsvideoview, "field 'mGSVideoView'", GSVideoView.class);
    // A view that is both a field and a click target is found once untyped, then cast into the
    // field, then given its listener; the description string names both uses for the error
    // message.
    view = Utils.findRequiredView(source, R.id.app_video_finish, "field 'appVideoFinish' and method 'onViewClicked'");
    target.appVideoFinish = Utils.castView(view, R.id.app_video_finish, "field 'appVideoFinish'", ImageView.class);
    viewAppVideoFinish = view;
    // All six listeners forward to the same onViewClicked and pass the clicked view, which is the
    // only thing that tells the six sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appVideoTitle = Utils.findRequiredViewAsType(source, R.id.app_video_title, "field 'appVideoTitle'", TextView.class);
    target.videoBottomBox = Utils.findRequiredViewAsType(source, R.id.app_live_bottom_box_layout, "field 'videoBottomBox'", LinearLayout.class);
    target.videoTopBox = Utils.findRequiredViewAsType(source, R.id.app_live_top_box_layout, "field 'videoTopBox'", LinearLayout.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.appVideoFastForward = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward, "field 'appVideoFastForward'", TextView.class);
    target.appVideoFastForwardTarget = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_target, "field 'appVideoFastForwardTarget'", TextView.class);
    target.appVideoFastForwardAll = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_all, "field 'appVideoFastForwardAll'", TextView.class);
    target.appVideoFastForwardBox = Utils.findRequiredViewAsType(source, R.id.app_video_fastForward_box, "field 'appVideoFastForwardBox'", LinearLayout.class);
    target.viewJkyPlayerCenterPlay = Utils.findRequiredViewAsType(source, R.id.view_jky_player_center_play, "field 'viewJkyPlayerCenterPlay'", ImageView.class);
    target.viewJkyPlayerCenterControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_center_control, "field 'viewJkyPlayerCenterControl'", LinearLayout.class);
    target.viewJkyPlayerTipBack = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_back, "field 'viewJkyPlayerTipBack'", ImageView.class);
    target.viewJkyPlayerTipText = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_text, "field 'viewJkyPlayerTipText'", TextView.class);
    target.viewJkyPlayerTvContinue = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tv_continue, "field 'viewJkyPlayerTvContinue'", TextView.class);
    target.viewJkyPlayerTipControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_tip_control, "field 'viewJkyPlayerTipControl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_jky_player_repeat_back, "field 'viewJkyPlayerRepeatBack' and method 'onViewClicked'");
    target.viewJkyPlayerRepeatBack = Utils.castView(view, R.id.view_jky_player_repeat_back, "field 'viewJkyPlayerRepeatBack'", ImageView.class);
    viewRepeatBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewJkyPlayerRepeatControl = Utils.findRequiredViewAsType(source, R.id.view_jky_player_repeat_control, "field 'viewJkyPlayerRepeatControl'", RelativeLayout.class);
    target.appVideoLoading = Utils.findRequiredViewAsType(source, R.id.app_video_loading, "field 'appVideoLoading'", AVLoadingIndicatorView.class);
    target.uncloseControlView = Utils.findRequiredViewAsType(source, R.id.unclose_control_view, "field 'uncloseControlView'", ImageView.class);
    target.closeControlView = Utils.findRequiredViewAsType(source, R.id.close_control_view, "field 'closeControlView'", ImageView.class);
    target.closeControlLayout = Utils.findRequiredViewAsType(source, R.id.close_control_layout, "field 'closeControlLayout'", RelativeLayout.class);
    // The pause and resume control is stored as an ImageButton, unlike the other clickable fields,
    // which are ImageViews.
    view = Utils.findRequiredView(source, R.id.pauseresumeplay, "field 'mPauseScreenplay' and method 'onViewClicked'");
    target.mPauseScreenplay = Utils.castView(view, R.id.pauseresumeplay, "field 'mPauseScreenplay'", ImageButton.class);
    viewPauseResumePlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mNowTimeTextview = Utils.findRequiredViewAsType(source, R.id.palynowtime, "field 'mNowTimeTextview'", TextView.class);
    target.mSeekBarPlayViedo = Utils.findRequiredViewAsType(source, R.id.seekbarpalyviedo, "field 'mSeekBarPlayViedo'", SeekBar.class);
    target.mAllTimeTextView = Utils.findRequiredViewAsType(source, R.id.palyalltime, "field 'mAllTimeTextView'", TextView.class);
    // The document view is a field only and gets no listener here.
    target.mGlDocView = Utils.findRequiredViewAsType(source, R.id.playGlDocView, "field 'mGlDocView'", GSDocViewGx.class);
    // Bound as a plain View with no type check, so any view type with this id is accepted.
    target.appVideoVolumeView = Utils.findRequiredView(source, R.id.app_video_volume_view, "field 'appVideoVolumeView'");
    target.llTips = Utils.findRequiredViewAsType(source, R.id.llTips, "field 'llTips'", LinearLayout.class);
    target.tvNoWifiRemind = Utils.findRequiredViewAsType(source, R.id.tvNoWifiRemind, "field 'tvNoWifiRemind'", TextView.class);
    // Replay, tips and tips-close are click targets without activity fields; only the stored view
    // variables keep them for unbind.
    view = Utils.findRequiredView(source, R.id.tv_jky_player_replay, "method 'onViewClicked'");
    viewReplay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTips, "method 'onViewClicked'");
    viewTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTipsClose, "method 'onViewClicked'");
    viewTipsClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYGeesenRePlayActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.liveLayout = null;
    target.mGSVideoView = null;
    target.appVideoFinish = null;
    target.appVideoTitle = null;
    target.videoBottomBox = null;
    target.videoTopBox = null;
    target.videoVolumeIcon = null;
    target.videoBrightnessBox = null;
    target.videoVolumeBox = null;
    target.videoVolume = null;
    target.videoBrightness = null;
    target.appVideoFastForward = null;
    target.appVideoFastForwardTarget = null;
    target.appVideoFastForwardAll = null;
    target.appVideoFastForwardBox = null;
    target.viewJkyPlayerCenterPlay = null;
    target.viewJkyPlayerCenterControl = null;
    target.viewJkyPlayerTipBack = null;
    target.viewJkyPlayerTipText = null;
    target.viewJkyPlayerTvContinue = null;
    target.viewJkyPlayerTipControl = null;
    target.viewJkyPlayerRepeatBack = null;
    target.viewJkyPlayerRepeatControl = null;
    target.appVideoLoading = null;
    target.uncloseControlView = null;
    target.closeControlView = null;
    target.closeControlLayout = null;
    target.mPauseScreenplay = null;
    target.mNowTimeTextview = null;
    target.mSeekBarPlayViedo = null;
    target.mAllTimeTextView = null;
    target.mGlDocView = null;
    target.appVideoVolumeView = null;
    target.llTips = null;
    target.tvNoWifiRemind = null;

    // Listeners are removed after the fields, each through its stored view, and then the stored
    // views are dropped too.
    viewAppVideoFinish.setOnClickListener(null);
    viewAppVideoFinish = null;
    viewRepeatBack.setOnClickListener(null);
    viewRepeatBack = null;
    viewPauseResumePlay.setOnClickListener(null);
    viewPauseResumePlay = null;
    viewReplay.setOnClickListener(null);
    viewReplay = null;
    viewTips.setOnClickListener(null);
    viewTips = null;
    viewTipsClose.setOnClickListener(null);
    viewTipsClose = null;
  }
}
