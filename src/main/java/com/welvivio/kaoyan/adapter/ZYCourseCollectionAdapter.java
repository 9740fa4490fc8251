/*
 * Binds course collection records showing lesson name, learn date, total duration after a slash
 * and the last play point. The last-play text is reset to its default colour and "00:00:00" on
 * every bind, so recycled rows do not keep an old value. It is replaced by the formatted play
 * position, in the highlight colour, only when that position exceeds 1000.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYClassShouCan;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 课程收藏
 */
public class ZYCourseCollectionAdapter extends CommonAdapter {
    public ZYCourseCollectionAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, Object o, final int position) {
        // Every item is cast to RecordListBean, so the list must hold only that type or binding
        // throws ClassCastException.
        ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean courseAllBean = (ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean) o;

        holder.setText(R.id.course_name,courseAllBean.getLessonName());//课程名称
        holder.setText(R.id.course_time,courseAllBean.getLearnDate());//学习时间
        holder.setText(R.id.course_total_time, "/"+ CommonUtils.formatDuration(courseAllBean.getShiChang()));//总时长
        holder.setTextColor(R.id.course_last_play,0xFFA8A5A5);
        holder.setText(R.id.course_last_play,"00:00:00");
        // A position of exactly 1000 or less keeps the default text: 900 shows "00:00:00", while
        // 1500 is passed to formatMillisToTime.
        if (courseAllBean.getPlayPosition() > 1000){
            holder.setTextColor(R.id.course_last_play,0xFFF85959);
            holder.setText(R.id.course_last_play,CommonUtils.formatMillisToTime( courseAllBean.getPlayPosition()));//上次播放节点
        }

    }

}
