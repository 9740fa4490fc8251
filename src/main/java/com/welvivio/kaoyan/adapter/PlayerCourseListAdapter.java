/*
 * Lists a course's lessons for the player in one of two row layouts, chosen by the type given at
 * construction, and highlights the row at selectedPosition in red. Binding the selected row also
 * reports its position to OnItemSelectListener. Because setSelectedPosition rebinds every row,
 * that callback follows once the selected row is bound again. Taps on a lesson name reach
 * OnItemClickListener only when that row is not already selected.
 */
package com.welvivio.kaoyan.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyCourse;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.util.List;

public class PlayerCourseListAdapter extends BaseQuickAdapter<ZYMyCourse.ResultDataBean.LessonListBean, BaseViewHolder> {

    private OnItemClickListener itemClickListener;
    private OnItemSelectListener itemSelectListener;
    /**
     * Type 0 uses course_detail_name and greys unselected lessons by whether LocalDataDao recorded
     * them as clicked. Any other value uses tv_player_course_name with white text.
     */
    private int listType;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called.
     */
    private int selectedPosition;

    public PlayerCourseListAdapter(@LayoutRes int layoutResId, int type, @Nullable List<ZYMyCourse.ResultDataBean.LessonListBean> data) {
        super(layoutResId, data);
        this.listType = type;
    }

    @Override
    protected void convert(final BaseViewHolder holder, ZYMyCourse.ResultDataBean.LessonListBean item) {
        TextView tv;
        if (listType == 0) {
            tv = holder.getView(R.id.course_detail_name);
        } else {
            tv = holder.getView(R.id.tv_player_course_name);
        }
        tv.setText(item.getLessonName());
        // The selected row fires onItemSelected on every bind, for example each time it scrolls
        // back into view, not only once.
        if (holder.getAdapterPosition() == selectedPosition) {
            tv.setTextColor(mContext.getResources().getColor(R.color.color_red));
            selectedPosition = holder.getAdapterPosition();
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(selectedPosition);
            }
        } else {
            if (listType == 0) {
                if (LocalDataDao.isLessonClicked(mContext, item.getLessonId())) {
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_9));
                } else {
                    tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_6));
                }
            } else {
                tv.setTextColor(mContext.getResources().getColor(R.color.white));
            }
        }
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it follows moves after binding. Tapping the
                // highlighted row does nothing.
                if (itemClickListener != null && selectedPosition != holder.getAdapterPosition()) {
                    itemClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    public interface OnItemSelectListener {
        void onItemSelected(int pos);
    }

}
