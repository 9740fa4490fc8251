/*
 * Binds learning-history rows: the lesson name, learn date, formatted total duration and last play
 * position. The position is shown in red only when it is over 1000 ms.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.os.Handler;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYHistory;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * <pre>
 *     @file describe : 课程讲义记录适配器
 * </pre>
 */

public class ZYCourseLectureRecordAdapter extends CommonAdapter {
    private Handler handler;

    public ZYCourseLectureRecordAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        // Every item in the data list must be this bean type, or the cast throws
        // ClassCastException.
        ZYHistory.ResultDataBean.LessonListBean data = (ZYHistory.ResultDataBean.LessonListBean)o;
        holder.setText(R.id.course_name,data.getLessonName());
        holder.setText(R.id.course_time,data.getLearnDate());
        holder.setText(R.id.course_total_time,"/" + CommonUtils.formatDuration(data.getShiChang()));
        // Resets the color and text before the check because recycled holders keep the previous
        // row's values.
        holder.setTextColor(R.id.course_last_play,0xffa8a5a5);
        holder.setText(R.id.course_last_play,"00:00:00");
        if(data.getPlayPosition() > 1000){
            holder.setTextColor(R.id.course_last_play,0xfff85959);
            holder.setText(R.id.course_last_play,CommonUtils.formatMillisToTime(data.getPlayPosition()));
        }


    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
