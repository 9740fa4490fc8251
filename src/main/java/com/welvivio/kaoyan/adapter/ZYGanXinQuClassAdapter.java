/*
 * Shows one block per study direction, each holding a three-column grid of courses that can be
 * ticked. The two maps are the caller's own objects: purchasedCourses is only read, while
 * selectedCourses is changed in place, so the caller sees each pick. A tap removes a picked
 * course, adds a new one while fewer than three are picked, or shows a toast for a bought course.
 * After each change, the count label and that grid are refreshed. A direction with isGouMai 1
 * shows every course as bought and ignores taps.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYGanXinQUCourse;
import com.welvivio.kaoyan.customview.ZYMyRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 感兴趣课程选择适配器
 */
public class ZYGanXinQuClassAdapter extends CommonAdapter {

    /**
     * Keyed by directoryId. Entries are added and removed here, so the caller's map stays in step.
     */
    private Map<Integer, String> selectedCourses; // 已选择的感兴趣课程
    private Map<Integer, String> purchasedCourses; // 用户已购买的课程
    /**
     * May be null, in which case the count is never shown.
     */
    private TextView countView;
    private Context context;

    public ZYGanXinQuClassAdapter(Context context, int layoutId, List<ZYGanXinQUCourse.ResultDataBean> datas,
                                  TextView countView, Map<Integer, String> selectedCourses, Map<Integer, String> purchasedCourses) {
        super(context, layoutId, datas);
        this.context = context;
        this.countView = countView;
        this.selectedCourses = selectedCourses;
        this.purchasedCourses = purchasedCourses;
        // Shows the count of courses already picked as soon as the adapter is built;
        // selectedCourses must not be null here.
        updateCountLabel();
    }

    /**
     * 更新已选课程条数
     */
    private void updateCountLabel() {
        if (countView != null) {
            // 更新已选课程条数
            String outputStr = String.format(context.getString(R.string._ganxinqu_count), String.valueOf(selectedCourses.size()));
            SpannableString spannableString = new SpannableString(outputStr);
            // 为 spannableString 应用颜色效果
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.colorPrimaryDark_start));
            spannableString.setSpan(colorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 将颜色应用于子字符串部分
            countView.setText(spannableString);
        }
    }

    /**
     * 选择和取消课程的处理函数
     */
    private void toggleCourseSelection(CommonAdapter itemAdapter, TextView gridItemView, ZYGanXinQUCourse.ResultDataBean.ExamListBean mItem) {
        // Checks run in this order. A bought course only shows a toast, then still refreshes. A
        // picked course is removed. A new course is refused at three picks: with three chosen,
        // tapping a fourth shows a toast and returns before any refresh.
        int directoryId = mItem.getDirectoryId();
        if (purchasedCourses.containsKey(directoryId)) {
            Toast.makeText(context, "您已购买此课程", Toast.LENGTH_SHORT).show();
        } else if (selectedCourses.containsKey(directoryId)) {

            selectedCourses.remove(directoryId);
        } else {
            if (selectedCourses.size() >= 3) {
                Toast.makeText(context, "最多可选择三个感兴趣课程", Toast.LENGTH_SHORT).show();
                return;
            }
            selectedCourses.put(directoryId, mItem.getDirectoryName());
        }
        // Refreshes only this direction's inner grid, not the outer list.
        updateCountLabel();
        itemAdapter.notifyDataSetChanged();
    }

    private int getColorById(int id) {
        return context.getResources().getColor(id);
    }

    private Drawable getDrawableById(int id) {
        return context.getResources().getDrawable(id);
    }

    @Override
    protected void convert(ViewHolder holder, Object o, int position) {
        final ZYGanXinQUCourse.ResultDataBean list = (ZYGanXinQUCourse.ResultDataBean)o;
        holder.setText(R.id.ganxinqu_type_text, list.getDirectoryName());

        // Every bind builds a new layout manager and a new inner adapter, so the grid always
        // reflects the current maps.
        ZYMyRecyclerView gridView = holder.getView(R.id.ganxinqu_gridview);
        gridView.invalidate();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3); // 每行显示3列
        gridView.setLayoutManager(layoutManager);

        final CommonAdapter itemAdapter = new CommonAdapter<ZYGanXinQUCourse.ResultDataBean.ExamListBean>(context, R.layout.ganxinqu_gridview_item, list.getExamList()) {
            @Override
            protected void convert(final ViewHolder holder, final ZYGanXinQUCourse.ResultDataBean.ExamListBean mItem, final int position) {
                final TextView gridItemView = holder.getView(R.id.grid_item_view);
                gridItemView.setTag(mItem.getDirectoryId());
                gridItemView.setText(mItem.getDirectoryName());

                // 整个方向已购买时，所有课程显示为已购买样式
                if (list.getIsGouMai() == 1) {
                    // This is the bought style, the same as used for a course found in
                    // purchasedCourses.
                    gridItemView.setBackground(getDrawableById(R.drawable.goumai_grid_item_shape));
                    gridItemView.setTextColor(getColorById(R.color.colorPrimaryDark_start));
                } else {
                    // The tag was set from directoryId just above, so this check and the repeat
                    // below it do not filter any row unless getDirectoryId returns null.
                    if (gridItemView.getTag() != null) {
                        // 是否为已购买的课程
                        if (purchasedCourses.containsKey((Integer) gridItemView.getTag())) {
                            gridItemView.setBackground(getDrawableById(R.drawable.goumai_grid_item_shape));
                            gridItemView.setTextColor(getColorById(R.color.colorPrimaryDark_start));
                        } else if (gridItemView.getTag() != null && selectedCourses.containsKey((Integer) gridItemView.getTag())) {
                            gridItemView.setBackground(getDrawableById(R.drawable.ganxinqu_grid_item_select_shape));
                            gridItemView.setTextColor(getColorById(R.color.background_white));
                        } else {
                            gridItemView.setBackground(getDrawableById(R.drawable.ganxinqu_grid_item_shape));
                            gridItemView.setTextColor(getColorById(R.color.text_gray_6));
                        }
                    }

                }
            }
        };
        gridView.setAdapter(itemAdapter);

        itemAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // 处理点击事件
                if (list.getIsGouMai() == 0) {
                    TextView gridItemView = view.findViewById(R.id.grid_item_view);
                    // A negative position is skipped, such as the -1 that RecyclerView returns
                    // when a holder has no position.
                    if (position < 0) {
                        return;
                    }
                    ZYGanXinQUCourse.ResultDataBean mDataListitem = list; // 使用原始的数据集合
                    // Bounds check: the list must be non-null, non-empty and longer than position
                    // before get() is called.
                    if (mDataListitem != null && mDataListitem.getExamList() != null && list.getExamList().size() > 0
                            && list.getExamList().size() > position) {
                        ZYGanXinQUCourse.ResultDataBean.ExamListBean mItem = list.getExamList().get(position);
                        toggleCourseSelection(itemAdapter, gridItemView, mItem);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }
}
