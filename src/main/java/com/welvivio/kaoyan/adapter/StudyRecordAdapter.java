/*
 * Lists study records as groups of exams, each with a list of its paper records, in an
 * ExpandableListView. The groups and childLists lists are read as parallel lists: the group at a
 * given position takes its child records from the same position in childLists. The constructor and
 * both setters turn a null or empty argument into a new empty list, so the count methods never see
 * null. Group rows load the category image through GlideImageLoader and switch the arrow image
 * with the expanded state. Child rows change colours and a marker image depending on the record's
 * getIsTrue value.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYTiKuShouCan;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录
 *
 */
public class StudyRecordAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * This holder is kept in a field and overwritten on every getChildView call, rather than being
     * a local variable.
     */
    private RecordChildViewHolder childHolder = null;
    private ArrayList<ZYTiKuShouCan.ResultDataBean> groups;
    /**
     * Entry k holds the child records of groups entry k, so this list must have at least as many
     * entries as groups.
     */
    private ArrayList<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> childLists;

    private static class RecordGroupViewHolder {
        TextView nameView;//分类名称
        ImageView arrowImage;// 展开或者收缩的箭头图片
        ImageView groupImage;//分类图片
    }

    private static class RecordChildViewHolder {
        TextView titleView;//记录卷子名称
        TextView countText;// 做题数
        TextView timeView;//做题时间
        ImageView failureImage;//是否失效
    }

    public StudyRecordAdapter(Context context, ArrayList<ZYTiKuShouCan.ResultDataBean> groups, ArrayList<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> childLists) {
        this.context = context;
        // An empty or null argument is swapped for a new empty list, so getGroupCount returns 0
        // instead of failing.
        if (groups != null && !groups.isEmpty()){
            this.groups = groups;
        } else {
            this.groups = new ArrayList<>();
        }
        if (childLists != null && !childLists.isEmpty()){
            this.childLists = childLists;
        } else {
            this.childLists = new ArrayList<>();
        }

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Neither setter calls notifyDataSetChanged, so callers must do it after replacing data.
     */
    public void setChildLists(ArrayList<List<ZYTiKuShouCan.ResultDataBean.RecordListBean>> childLists) {
        if (childLists != null && !childLists.isEmpty()){
            this.childLists = childLists;
        } else {
            this.childLists = new ArrayList<>();
        }
    }

    public void setGroups(ArrayList<ZYTiKuShouCan.ResultDataBean> groups) {
        if (groups != null && !groups.isEmpty()){
            this.groups = groups;
        } else {
            this.groups = new ArrayList<>();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexing into the parallel list means a group position with no matching childLists entry
        // throws IndexOutOfBoundsException.
        return childLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean islast, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_tiku_shoucang_child_item, null);
            childHolder = new RecordChildViewHolder();
            childHolder.titleView = (TextView) convertView.findViewById(R.id.tiku_shoucang_name);
            childHolder.countText = (TextView) convertView.findViewById(R.id.tiku_shoucang_count_text);
            childHolder.timeView = (TextView) convertView.findViewById(R.id.tiku_record_time);
            childHolder.failureImage = (ImageView) convertView.findViewById(R.id.iamge_test_failure);
            convertView.setTag(childHolder);
        } else {
            childHolder = (RecordChildViewHolder) convertView.getTag();
        }
        ZYTiKuShouCan.ResultDataBean.RecordListBean recordListBean = childLists.get(groupPosition).get(childPosition);
        // Any value above zero shows the marker image and greys both the title and the count. Zero
        // or below hides the marker and shows the count in red.
        if (recordListBean.getIsTrue() > 0){
            childHolder.failureImage.setVisibility(View.VISIBLE);
            childHolder.titleView.setTextColor(Color.parseColor("#999999"));
            childHolder.countText.setTextColor( Color.parseColor("#999999"));
        } else {
            childHolder.failureImage.setVisibility(View.GONE);
            childHolder.titleView.setTextColor(Color.parseColor("#666666"));
            childHolder.countText.setTextColor( Color.parseColor("#f20011"));
        }
        childHolder.timeView.setText(recordListBean.getTime());
        childHolder.titleView.setText(recordListBean.getPaperName());
        // The count is shown with the 道 suffix. For example, 12 becomes "12道".
        childHolder.countText.setText(recordListBean.getAllCount() + "道");

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from childLists, not from the group bean, so the two lists have to be
        // kept in step.
        return childLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        RecordGroupViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_xuexijilu_group_item, null);
            holder = new RecordGroupViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.record_name);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
            holder.groupImage = (ImageView) convertView.findViewById(R.id.group_img);
            convertView.setTag(holder);
        } else {
            holder = (RecordGroupViewHolder) convertView.getTag();
        }

        //加载分类图片
        GlideImageLoader.loadProjectType(context, groups.get(groupPosition).getImgUrl(), holder.groupImage);
        // The arrow points down while a group is expanded and right while it is collapsed. It is
        // reset on every bind because group rows are recycled.
        if (isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.bottom_arrow);
        } else {
            holder.arrowImage.setImageResource(R.drawable.right_arrow);
        }
        holder.nameView.setText(groups.get(groupPosition).getExamName());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets the ExpandableListView deliver child click events for the record
        // rows.
        return true;
    }

}
