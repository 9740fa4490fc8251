/*
 * Looks up every view field of ZYCourseVideoPlayerActivity by its layout id, assigns it, and later
 * clears those fields again in unbind. The one-argument constructor searches the activity window's
 * decor view, so it needs the content view to be set already; the two-argument form searches any
 * root view it is given. The only state is the target reference. Unbind nulls it first, so a
 * second unbind throws instead of repeating the work.
 */
package com.welvivio.kaoyan.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.welvivio.kaoyan.tabview.SlidingTabLayout;

public class ZYCourseVideoPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled. It becomes null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private ZYCourseVideoPlayerActivity target;

  @UiThread
  public ZYCourseVideoPlayerActivity_ViewBinding(ZYCourseVideoPlayerActivity target) {
    // Delegates with the decor view as the search root, so every view in the window, including the
    // content layout, can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZYCourseVideoPlayerActivity_ViewBinding(ZYCourseVideoPlayerActivity target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is missing from the
    // layout or the view has another type. A layout change therefore surfaces here rather than as
    // a later null or cast error.
    target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.course_video_palyer_view, "field 'videoPlayerView'", AliyunVodPlayerView.class);
    target.m3u8_media_indicator = Utils.findRequiredViewAsType(source, R.id.m3u8_media_indicator, "field 'm3u8_media_indicator'", TabLayout.class);
    target.mViewpage = Utils.findRequiredViewAsType(source, R.id.m3u8_media_viewpage, "field 'mViewpage'", ViewPager.class);
    target.linDoc = Utils.findRequiredViewAsType(source, R.id.lin_doc, "field 'linDoc'", LinearLayout.class);
    target.linVideoCourse = Utils.findRequiredViewAsType(source, R.id.ll_video_course, "field 'linVideoCourse'", LinearLayout.class);
    target.srlVideoCourse = Utils.findRequiredViewAsType(source, R.id.srl_video_course, "field 'srlVideoCourse'", SmartRefreshLayout.class);
    target.rlvVideoCourseList = Utils.findRequiredViewAsType(source, R.id.rlv_video_course_list, "field 'rlvVideoCourseList'", ZYMyRecyclerView.class);
    // This lookup and the last two return a plain View with no type check, so any view carrying
    // the id is accepted.
    target.viewVideoCourseLeft = Utils.findRequiredView(source, R.id.view_video_course_left, "field 'viewVideoCourseLeft'");
    target.llRemind = Utils.findRequiredViewAsType(source, R.id.llRemind, "field 'llRemind'", LinearLayout.class);
    target.slQuestionBase = Utils.findRequiredViewAsType(source, R.id.slQuestionBase, "field 'slQuestionBase'", SlidingTabLayout.class);
    target.ivQuestionClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionClose, "field 'ivQuestionClose'", ImageView.class);
    target.vpQuestionBase = Utils.findRequiredViewAsType(source, R.id.vpQuestionBase, "field 'vpQuestionBase'", ViewPager.class);
    target.flQuestion = Utils.findRequiredViewAsType(source, R.id.flQuestion, "field 'flQuestion'", FrameLayout.class);
    target.slQuestionAsk = Utils.findRequiredViewAsType(source, R.id.slQuestionAsk, "field 'slQuestionAsk'", SlidingTabLayout.class);
    target.ivQuestionAskClose = Utils.findRequiredViewAsType(source, R.id.ivQuestionAskClose, "field 'ivQuestionAskClose'", ImageView.class);
    target.vpQuestionAsk = Utils.findRequiredViewAsType(source, R.id.vpQuestionAsk, "field 'vpQuestionAsk'", ViewPager.class);
    target.llQuestionAsk = Utils.findRequiredView(source, R.id.llQuestionAsk, "field 'llQuestionAsk'");
    target.llQuestion = Utils.findRequiredView(source, R.id.llQuestion, "field 'llQuestion'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ZYCourseVideoPlayerActivity target = this.target;
    // Guard for a second call: the target is cleared just below, so unbinding twice throws rather
    // than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the view tree be reclaimed while the activity object may still
    // be reachable. Any code that reads these fields after unbind sees null.
    target.videoPlayerView = null;
    target.m3u8_media_indicator = null;
    target.mViewpage = null;
    target.linDoc = null;
    target.linVideoCourse = null;
    target.srlVideoCourse = null;
    target.rlvVideoCourseList = null;
    target.viewVideoCourseLeft = null;
    target.llRemind = null;
    target.slQuestionBase = null;
    target.ivQuestionClose = null;
    target.vpQuestionBase = null;
    target.flQuestion = null;
    target.slQuestionAsk = null;
    target.ivQuestionAskClose = null;
    target.vpQuestionAsk = null;
    target.llQuestionAsk = null;
    target.llQuestion = null;
  }
}
