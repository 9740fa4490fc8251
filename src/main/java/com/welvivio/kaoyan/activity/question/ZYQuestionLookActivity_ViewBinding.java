/*
 * Binds each of ZYQuestionLookActivity's view fields to the view with the matching layout id, and
 * unbind clears them again. Each lookup is required, so a layout missing any of these ids fails at
 * bind time instead of leaving a null field. Calling unbind a second time throws.
 */
package com.welvivio.kaoyan.activity.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.welvivio.kaoyan.R;

public class ZYQuestionLookActivity_ViewBinding implements Unbinder {
    private ZYQuestionLookActivity target;

    @UiThread
    public ZYQuestionLookActivity_ViewBinding(ZYQuestionLookActivity target) {
        // The window's decor view serves as the search root, so ids are looked up across the whole
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZYQuestionLookActivity_ViewBinding(ZYQuestionLookActivity target, View source) {
        this.target = target;

        // Most fields are also checked against their declared widget type. rlTop and Line are
        // bound as plain View, so any view type is accepted for them.
        target.rlParentTop = Utils.findRequiredViewAsType(source, R.id.rlParentTop, "field 'rlParentTop'", RelativeLayout.class);
        target.rlTop = Utils.findRequiredView(source, R.id.rlTop, "field 'rlTop'");
        target.vpTiKu = Utils.findRequiredViewAsType(source, R.id.vpTiKu, "field 'vpTiKu'", ViewPager.class);
        target.llMove = Utils.findRequiredViewAsType(source, R.id.llMove, "field 'llMove'", RelativeLayout.class);
        target.tvPaperTypeName = Utils.findRequiredViewAsType(source, R.id.tvPaperTypeName, "field 'tvPaperTypeName'", TextView.class);
        target.ivLookClose = Utils.findRequiredViewAsType(source, R.id.ivLookClose, "field 'ivLookClose'", ImageView.class);
        target.Line = Utils.findRequiredView(source, R.id.view_kaoshi_time_line, "field 'Line'");
        target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
        target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
        target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_jixi_player, "field 'videoItemView'", AliyunVodPlayerView.class);
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tvVideoTitle, "field 'tvVideoTitle'", TextView.class);
        target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvCourseTitle, "field 'tvCourseTitle'", TextView.class);
        target.llVideo = Utils.findRequiredViewAsType(source, R.id.llVideo, "field 'llVideo'", RelativeLayout.class);
        target.ivAudioClose = Utils.findRequiredViewAsType(source, R.id.ivAudioClose, "field 'ivAudioClose'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZYQuestionLookActivity target = this.target;
        // The target is cleared first. A repeated unbind then meets a null target and throws
        // instead of silently nulling fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views. Any use of these
        // fields after unbind sees null.
        target.rlParentTop = null;
        target.rlTop = null;
        target.vpTiKu = null;
        target.llMove = null;
        target.tvPaperTypeName = null;
        target.ivLookClose = null;
        target.Line = null;
        target.rlVideo = null;
        target.rlBottom = null;
        target.videoItemView = null;
        target.tvVideoTitle = null;
        target.tvCourseTitle = null;
        target.llVideo = null;
        target.ivAudioClose = null;
    }
}
