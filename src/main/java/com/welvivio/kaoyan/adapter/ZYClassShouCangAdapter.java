/*
 * Shows a list of course records, each with lesson name, learn date and a last-played time. The
 * play position is turned into whole seconds and shown as a minutes:seconds suffix after a string
 * resource prefix. The text from a fixed offset to the end is recoloured.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYClassShouCan;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 课程收藏
 */
public class ZYClassShouCangAdapter extends CommonAdapter {
    public ZYClassShouCangAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
    }
    @Override
    protected void convert(ViewHolder holder, Object o, final int position) {
        // Every item is cast to RecordListBean, so the list must hold only that type or binding
        // throws ClassCastException.
        ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean courseAllBean = (ZYClassShouCan.ResultDataBean.ShouCangBean.RecordListBean) o;

        TextView course_name = holder.getView(R.id.course_name);
        TextView course_time = holder.getView(R.id.course_time);
        TextView course_last_play = holder.getView(R.id.course_last_play);
        course_name.setText(courseAllBean.getLessonName());//课程名称
        course_time.setText(courseAllBean.getLearnDate());//学习时间

        // playPosition is divided by 1000, so it is read as milliseconds, and below one second
        // course_last_play is cleared. Minutes are not wrapped into hours: 3,725,000 ms
        // gives 3725 s, shown as 62:05.
        int duration = courseAllBean.getPlayPosition()/1000;//已播放时长
        // A negative play position also fails this check and leaves the text empty.
        if (duration > 0){
            int minute = duration / 60;
            // Minutes and seconds are padded only when below 10: minute 7 gives "07", while minute
            // 125 stays "125".
            String m = minute > 9 ? String.valueOf(minute) : "0" + minute;
            int second = duration % 60;
            String s = second > 9 ? String.valueOf(second) : "0" + second;

            String time = mContext.getString(R.string.class_lasr_time)+" "+m + ":" + s;
            //修改字体颜色
            int color = mContext.getResources().getColor(R.color.pop_list_do_text);
            SpannableString sstext = new SpannableString(time);
            //修改颜色使用ForegroundColorSpan，第二个参数为要修改颜色的起始位置，第三个参数为要修改颜色的文字的结束位置
            sstext.setSpan(new ForegroundColorSpan(color), 5, sstext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            course_last_play.setText(sstext);
        } else {
            course_last_play.setText("");
        }
    }

    private Handler handler;

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

}
