/*
 * Binds eighteen views of ZYSeedingActivity by id into its fields and clears them on unbind,
 * following the same pattern as the registration binding. The views include a GSVideoView from
 * com.gensee.view alongside layouts, icons and labels. Each lookup is required and typed, so the
 * layout must contain every id with the declared class or a subclass of it.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gensee.view.GSVideoView;
import com.welvivio.kaoyan.R;

public class ZYSeedingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  private ZYSeedingActivity target;

  @UiThread
  public ZYSeedingActivity_ViewBinding(ZYSeedingActivity target) {
    // Uses the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYSeedingActivity_ViewBinding(ZYSeedingActivity target, View source) {
    this.target = target;

    // Every field assigned here has a matching null assignment in unbind, so adding a binding
    // means adding both lines.
    target.liveLayout = Utils.findRequiredViewAsType(source, R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
    target.liveRelativeLayout = Utils.findRequiredViewAsType(source, R.id.live_relativelayout, "field 'liveRelativeLayout'", RelativeLayout.class);
    // The video view is cast to GSVideoView, so in the layout live_videoview must be that class or
    // a subclass of it.
    target.gsVideoView = Utils.findRequiredViewAsType(source, R.id.live_videoview, "field 'gsVideoView'", GSVideoView.class);
    target.videoBottomBox = Utils.findRequiredViewAsType(source, R.id.app_live_bottom_box_layout, "field 'videoBottomBox'", LinearLayout.class);
    target.videoTopBox = Utils.findRequiredViewAsType(source, R.id.app_live_top_box_layout, "field 'videoTopBox'", LinearLayout.class);
    target.videoVolumeIcon = Utils.findRequiredViewAsType(source, R.id.app_video_volume_icon, "field 'videoVolumeIcon'", ImageView.class);
    target.videoBrightnessBox = Utils.findRequiredViewAsType(source, R.id.app_video_brightness_box, "field 'videoBrightnessBox'", LinearLayout.class);
    target.videoVolumeBox = Utils.findRequiredViewAsType(source, R.id.app_video_volume_box, "field 'videoVolumeBox'", LinearLayout.class);
    target.videoVolume = Utils.findRequiredViewAsType(source, R.id.app_video_volume, "field 'videoVolume'", TextView.class);
    target.videoBrightness = Utils.findRequiredViewAsType(source, R.id.app_video_brightness, "field 'videoBrightness'", TextView.class);
    target.playerFullscreen = Utils.findRequiredViewAsType(source, R.id.view_jky_player_fullscreen, "field 'playerFullscreen'", ImageView.class);
    target.currentNum = Utils.findRequiredViewAsType(source, R.id.app_video_current_num, "field 'currentNum'", TextView.class);
    target.videoHand = Utils.findRequiredViewAsType(source, R.id.app_video_hand, "field 'videoHand'", TextView.class);
    target.videoFinish = Utils.findRequiredViewAsType(source, R.id.app_video_finish, "field 'videoFinish'", ImageView.class);
    target.app_video_title = Utils.findRequiredViewAsType(source, R.id.app_video_title, "field 'app_video_title'", TextView.class);
    target.rl_gif_layout = Utils.findRequiredViewAsType(source, R.id.rl_gif_layout, "field 'rl_gif_layout'", RelativeLayout.class);
    target.iv_cup_gif = Utils.findRequiredViewAsType(source, R.id.iv_cup_gif, "field 'iv_cup_gif'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.ivShare, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYSeedingActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were assigned; after this none of the eighteen fields
    // refers to a view.
    target.liveLayout = null;
    target.liveRelativeLayout = null;
    target.gsVideoView = null;
    target.videoBottomBox = null;
    target.videoTopBox = null;
    target.videoVolumeIcon = null;
    target.videoBrightnessBox = null;
    target.videoVolumeBox = null;
    target.videoVolume = null;
    target.videoBrightness = null;
    target.playerFullscreen = null;
    target.currentNum = null;
    target.videoHand = null;
    target.videoFinish = null;
    target.app_video_title = null;
    target.rl_gif_layout = null;
    target.iv_cup_gif = null;
    target.ivShare = null;
  }
}
