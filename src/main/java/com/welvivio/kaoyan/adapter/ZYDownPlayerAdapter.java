/*
 * Lists locally stored lessons by name. The lesson whose serverId equals selectedId is shown in
 * red; other lessons are gray, darker or lighter depending on whether LocalDataDao reports them as
 * clicked.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * <pre>
 *     @file describe : 课程详情界面课程列表适配器
 * </pre>
 */

public class ZYDownPlayerAdapter extends CommonAdapter{
    /**
     * Defaults to 0, so until setSelectedId is called, any lesson with serverId 0 is shown in red.
     */
    private int selectedId;
    private Context context;

    public ZYDownPlayerAdapter(Context context, int layoutId, List datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        ChooseClassData downloadData = (ChooseClassData)o;
        String name = downloadData.lessonName;
        TextView tv = holder.getView(R.id.course_detail_name);
        tv.setText(name);
        int id = downloadData.serverId;
        // The selected lesson's color takes priority, so the clicked state is looked up only for
        // the other rows.
        if(id == selectedId){
            tv.setTextColor(context.getResources().getColor(R.color.text_red));
        }else {
            boolean playdState = LocalDataDao.isLessonClicked(context, id);
            if (playdState) {
                tv.setTextColor(context.getResources().getColor(R.color.text_gray_9));
            } else {
                tv.setTextColor(context.getResources().getColor(R.color.text_gray_6));
            }
        }
    }

    /**
     * Rebinds every row, so the old and new selected lessons both get their colors updated.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
}
