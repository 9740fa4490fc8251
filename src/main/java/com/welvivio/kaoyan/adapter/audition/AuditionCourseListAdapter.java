/*
 * Binds one lesson row of the audition course list through CommonAdapter: title, teacher name and
 * length in minutes as text, plus a teacher avatar and a rounded course image loaded with Glide.
 */
package com.welvivio.kaoyan.adapter.audition;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.AuditionCourseListBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.List;

/**
 * 试听课列表二级页面适配器
 */

public class AuditionCourseListAdapter extends CommonAdapter<AuditionCourseListBean.AuditionCourseItemListBean.LessonListBean> {

    public AuditionCourseListAdapter(Context context, List<AuditionCourseListBean.AuditionCourseItemListBean.LessonListBean> data, int layoutId) {
        super(context, data, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, AuditionCourseListBean.AuditionCourseItemListBean.LessonListBean t, int layoutPosition) {

        holder.setText(R.id.tvAuditionItemTitle,t.getLessonName());

        holder.setText(R.id.tvTeacherName,t.getTeacherName());
        // The minute count gets a min suffix, so 45 shows as 45min.
        holder.setText(R.id.tvAuditionTime,t.getMinute()+"min");

        // teacherImgUrl
        ImageView ivAuditionIcon = (ImageView) holder.getView(R.id.ivAuditionIcon);
        // The default avatar shows both while loading and when the load fails.
        Glide.with(mContext)
                .load(t.getTeacherImgUrl())
                .placeholder(R.mipmap.audition_avatar_default_ic)
                .error(R.mipmap.audition_avatar_default_ic)
                .into(ivAuditionIcon);

        // The corner radius is computed by CommonUtils.spToPx from 8 and cast to an int; the
        // course image has its own default picture.
        GlideImageLoader.loadRounded(mContext,t.getImgUrl(), (ImageView) holder.getView(R.id.ivAudition), (int)CommonUtils.spToPx(mContext,8.0F), R.mipmap.audition_course_default_ic);

    }
}
