/*
 * Feeds the live replay list. Groups are course packages, and the children are the class types
 * inside each group, read straight from the group's own class type list rather than from a
 * separate children list. The list is kept as given, possibly null. getGroupCount and
 * getChildrenCount treat null as empty, and the row binders rely on being called only within those
 * counts. Expanded group rows and their child rows swap backgrounds so that a group and its
 * children form one card with rounded top and bottom. setClassList swaps the reference without
 * notifying the view.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYHuiFang;

import java.util.List;

/**
 * 直播-回放二级课程adapter
 **/
public class LiveRecordAdapter extends BaseExpandableListAdapter {
    /**
     * May be null; only the two count methods guard against that.
     */
    private List<ZYHuiFang.ClassListBean> classList;//数据
    private Context context;
    
    public LiveRecordAdapter(Context context, List<ZYHuiFang.ClassListBean> classList) {
        this.context = context;
        // The caller's list is kept as the same reference, so later changes to it are seen the
        // next time the adapter reads it.
        this.classList = classList;
    }
    
    /**
     * 数据更新
     *
     * @param classlist
     */
    public void setClassList(List<ZYHuiFang.ClassListBean> classlist) {
        // No notify call is made; the new list is used the next time the adapter counts or binds.
        this.classList = classlist;
    }
    
    
    /**
     * Looks up its views once, when the row is inflated, and then travels in the row's tag.
     */
    public class ChildViewHolder {
        TextView nameView, countView;
        LinearLayout backgroundLayout;
        
        public ChildViewHolder(View view) {
            nameView = (TextView) view.findViewById(R.id.live_record_name_textview);
            countView = (TextView) view.findViewById(R.id.live_record_textview);
            backgroundLayout = (LinearLayout) view.findViewById(R.id.llChildBg);
        }
    }
    
    public class GroupViewHolder {
        TextView nameView, countView;
        ImageView arrowView;
        RelativeLayout backgroundLayout;
        View dividerView;
        
        public GroupViewHolder(View view) {
            arrowView = (ImageView) view.findViewById(R.id.ivChange);
            nameView = (TextView) view.findViewById(R.id.live_record_name_textview);
            countView = (TextView) view.findViewById(R.id.tvLiveCount);
            backgroundLayout = (RelativeLayout) view.findViewById(R.id.rlGroupBg);
            dividerView = view.findViewById(R.id.view);
        }
    }
    
    /**
     * 得到子item需要关联的数据
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }
    
    /**
     * 得到子item的ID
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just the positions, so a child id is unique only within its group.
        return childPosition;
    }
    
    /**
     * 设置子item的组件
     */
    @Override
    public View getChildView(int groupPosition,
                             int childPosition,
                             boolean isLastChild,
                             View convertView,
                             ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                                        .inflate(R.layout.live_item_record_child, null);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // getChildrenCount sizes from this same nested list, so childPosition always falls within
        // it.
        ZYHuiFang.ClassListBean.ClassTypeListBean childClassBean = classList.get(groupPosition)
                                                                            .getClassTypeList()
                                                                            .get(childPosition);
        /***** 设置二级课程名称和节数统计 ****/
        if (TextUtils.isEmpty(childClassBean.getClassTypeName())) {
            holder.nameView.setText(childClassBean.getDirectoryName());
        } else {
            holder.nameView.setText(childClassBean.getClassTypeName());
        }
        // The lesson count gets 节 appended, so "6" shows "6节". An empty count clears the text, so
        // a recycled row does not keep an old number.
        if (TextUtils.isEmpty(childClassBean.getLessonCount())) {
            holder.countView.setText("");
        } else {
            holder.countView.setText(childClassBean.getLessonCount() + "节");
        }
        /**** 二级课程包切换倒圆角 ****/
        if (isLastChild) {
            holder.backgroundLayout.setBackgroundResource(R.drawable.common_bottom_round10_bg_white);//切换二级item
        } else {
            holder.backgroundLayout.setBackgroundResource(R.color.white);
        }
        return convertView;
    }
    
    /**
     * 组元素中子元素的个数
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 for a null list, an out-of-range position, a null group or a null class type
        // list.
        if (classList != null && groupPosition < classList.size()) {
            ZYHuiFang.ClassListBean courBean = classList.get(groupPosition);
            if (courBean != null && courBean.getClassTypeList() != null) {
                return courBean.getClassTypeList().size();
            } else {
                return 0;
            }
        }
        return 0;
    }
    
    /**
     * 组元素的ID
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }
    
    /**
     * 获得指定index的组元素
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }
    
    /**
     * 组元素个数
     */
    @Override
    public int getGroupCount() {
        // A null list counts as no groups, so the binders are never reached for it.
        return classList == null ? 0 : classList.size();
    }
    
    /**
     * 设置组元素的组件
     */
    @Override
    public View getGroupView(int groupPosition,
                             boolean isExpanded,
                             View convertView,
                             ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.live_item_record_group,
                    null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // No null check here; the binder depends on the list asking only for positions below
        // getGroupCount.
        ZYHuiFang.ClassListBean classBean = classList.get(groupPosition);
        holder.nameView.setText(classBean.getExamName());
        // Expanded groups get the up arrow, a top-rounded background and a visible divider,
        // joining the group to its child rows. Collapsed groups get the down arrow and a fully
        // rounded background, and the divider is hidden but still takes its space.
        if (isExpanded) {
            holder.arrowView.setImageResource(R.drawable.common_up_live_ic);
            holder.backgroundLayout.setBackgroundResource(R.drawable.common_top_round10_bg_white);
            holder.dividerView.setVisibility(View.VISIBLE);
        } else {
            holder.arrowView.setImageResource(R.drawable.common_down_live_ic_normal);
            holder.backgroundLayout.setBackgroundResource(R.drawable.common_round10_bg_white);
            holder.dividerView.setVisibility(View.INVISIBLE);
        }
        /***** 判断视频个数是否为空 *****/
        if (!TextUtils.isEmpty(classBean.getLessonCount())) {
            // The video count is shown with 个视频 appended, so "20" gives "20个视频". An empty count
            // clears the text.
            holder.countView.setText(classBean.getLessonCount() + "个视频");
        } else {
            holder.countView.setText("");
        }
        return convertView;
    }
    
    /**
     * 是否稳定ID, 默认即可
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
