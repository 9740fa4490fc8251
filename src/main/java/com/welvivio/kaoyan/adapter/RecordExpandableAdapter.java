/*
 * Feeds an ExpandableListView with study records: each group is one ResultDataBean drawn as a
 * header with an icon loaded through GlideImageLoader, a name, an expand arrow and a record count,
 * and each child is one RecordListBean row. Groups and child lists are kept as two parallel lists,
 * where childLists.get(i) holds the rows of groups.get(i). The constructor and both setters swap a
 * null or empty list for a new empty one, so counts read zero instead of failing. addSelection
 * records a chosen position and asks the list to redraw. Both row kinds reuse inflated views
 * through holders stored in the view tag.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAllPaperRecord;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习记录
 * ExpandableListView 的ExpandableListAdapter
 */

public class RecordExpandableAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    /**
     * Header data; index i lines up with index i of childLists, and getGroupCount reads its size.
     */
    private ArrayList<ZYAllPaperRecord.ResultDataBean> groups;
    /**
     * One list of rows per group, indexed by group position in getChild, getChildView and
     * getChildrenCount, so it needs at least as many entries as groups or those calls throw
     * IndexOutOfBoundsException.
     */
    private ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> childLists;
    private Context context;


    /**
     * Holder of the child row currently being bound, overwritten on every getChildView call.
     */
    private ChildViewHolder childHolder = null;

    /**
     * Position last passed to addSelection; both stay -1 until the first call.
     */
    private int selectedGroup = -1;
    private int selectedChild = -1;

    private int previousGroup = -1;
    private int previousChild = -1;

    /**
     * Each addSelection call appends a pair, so the same position can be stored more than once.
     */
    public ArrayList<PositionPair> selectedPositions = new ArrayList<PositionPair>();

    /**
     * Only replaces the list; it does not call notifyDataSetChanged, so the rows redraw only when
     * the list is notified some other way.
     */
    public void setChildren(ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> childs) {
        if (null == childs || childs.isEmpty()) {
            this.childLists = new ArrayList<>();
        } else {
            this.childLists = childs;
        }
    }

    /**
     * Same empty-list rule as setChildren; keep the two in step so group i still matches child
     * list i.
     */
    public void setGroups(ArrayList<ZYAllPaperRecord.ResultDataBean> groups) {
        if (null == groups || groups.isEmpty()) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = groups;
        }
    }

    /**
     * Stores the pair as the current selection, appends it to selectedPositions, then notifies so
     * visible rows are rebound.
     */
    public void addSelection(int groupPosition, int childPosition) {
        this.selectedGroup = groupPosition;
        this.selectedChild = childPosition;
        this.selectedPositions.add(new PositionPair(
                groupPosition, childPosition));
        notifyDataSetChanged();
    }

    /**
     * 构造函数
     */

    public RecordExpandableAdapter(Context context, ArrayList<ZYAllPaperRecord.ResultDataBean> groups, ArrayList<List<ZYAllPaperRecord.ResultDataBean.RecordListBean>> childs) {
        this.context = context;

        if (null == groups || groups.isEmpty()) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = groups;
        }

        if (null == childs || childs.isEmpty()) {
            this.childLists = new ArrayList<>();
        } else {
            this.childLists = childs;
        }
        // Fetched once here and reused by both getChildView and getGroupView.
        inflater = (LayoutInflater) context

                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override

    public Object getChild(int groupPosition, int childPosition) {

        return childLists.get(groupPosition).get(childPosition);

    }

    @Override

    public long getChildId(int groupPosition, int childPosition) {

        return 0;

    }

    @Override

    public View getChildView(int groupPosition, int childPosition,

                             boolean isLastChild, View convertView, ViewGroup parent) {

        // A row is inflated only when there is no view to reuse; otherwise the holder saved in the
        // tag gives back the same five views without new lookups.
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.activity_zuotijilu_child_item,
                    null);

            childHolder = new ChildViewHolder();
            childHolder.nameText = convertView.findViewById(R.id.tiku_record_name);
            childHolder.timeText = convertView.findViewById(R.id.tiku_record_time);
            childHolder.scoreText = convertView.findViewById(R.id.tiku_record_defen);
            childHolder.stateText = convertView.findViewById(R.id.tiku_record_state);
            childHolder.failureImage = convertView.findViewById(R.id.iamge_test_failure);

            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }

        // Read fresh for each bind, so the row always reflects the current child list contents.
        ZYAllPaperRecord.ResultDataBean.RecordListBean recordListBean = childLists.get(groupPosition).get(childPosition);

        // 是否失效  0 有效 1 失效
        if (recordListBean.getIsTrue() > 0) {
            // Any value above zero counts as invalid, not only 1: the failure icon shows and all
            // four texts get the same muted colour.
            childHolder.failureImage.setVisibility(View.VISIBLE);
            childHolder.nameText.setTextColor(Color.parseColor("#999999"));
            childHolder.timeText.setTextColor(Color.parseColor("#999999"));
            childHolder.scoreText.setTextColor(Color.parseColor("#999999"));
            childHolder.stateText.setTextColor(Color.parseColor("#999999"));
        } else {
            // Every colour is set in both branches because a recycled view would otherwise keep
            // the previous row's colours; valid rows colour score and state apart from name and
            // time.
            childHolder.failureImage.setVisibility(View.GONE);
            childHolder.nameText.setTextColor(Color.parseColor("#666666"));
            childHolder.timeText.setTextColor(Color.parseColor("#666666"));
            childHolder.scoreText.setTextColor(Color.parseColor("#f20011"));
            childHolder.stateText.setTextColor(Color.parseColor("#f20011"));
        }

        childHolder.nameText.setText(recordListBean.getPaperName());
        childHolder.timeText.setText(recordListBean.getStartTime());
        // The score hides when it is empty or the state is 继续答题; for example score "85" with state
        // 已完成 shows 得分:85.
        if (TextUtils.isEmpty(recordListBean.getScore()) || TextUtils.equals(recordListBean.getStaue(), "继续答题")) {
            childHolder.scoreText.setVisibility(View.GONE);
        } else {
            childHolder.scoreText.setVisibility(View.VISIBLE);
            childHolder.scoreText.setText("得分:" + recordListBean.getScore());
        }

        childHolder.stateText.setText(recordListBean.getStaue());
        // Only the exact state 已完成 drops the outlined background; any other state text, null
        // included, gets it.
        if ("已完成".equals(recordListBean.getStaue())) {
            childHolder.stateText.setBackground(null);
        } else {
            childHolder.stateText.setBackgroundResource(R.drawable.bg_circle_stroke_f85959_90);
        }

        return convertView;

    }

    @Override

    public int getChildrenCount(int groupPosition) {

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

    public View getGroupView(int groupPosition, boolean isExpanded,

                             View convertView, ViewGroup parent) {

        GroupViewHolder holder = null;
        if (null == convertView) {

            convertView = inflater.inflate(R.layout.activity_xuexijilu_group_item,
                    null);
            holder = new GroupViewHolder();
            holder.nameText = convertView.findViewById(R.id.record_name);
            holder.arrowImage = convertView.findViewById(R.id.arrow_img);
            holder.groupImage = convertView.findViewById(R.id.group_img);
            holder.countText = convertView.findViewById(R.id.tvTitleCount);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // 科目图标
        GlideImageLoader.loadProjectType(context, groups.get(groupPosition).getImgUrl(), holder.groupImage);
        // The arrow follows the expanded flag the list passes on each bind, so it updates whenever
        // the group opens or closes.
        if (isExpanded) {
            // 展开
            holder.arrowImage.setImageResource(R.drawable.top_arrow);
        } else {
            // 未展开
            holder.arrowImage.setImageResource(R.drawable.right_arrow);
        }

        holder.nameText.setText(groups.get(groupPosition).getExamName());

        // With no records the count text is cleared.
        if (CommonUtils.isNotEmpty(groups.get(groupPosition).getRecordList())) {
            // The count comes from the group's own record list, not from childLists; three records
            // show 3套.
            holder.countText.setText(groups.get(groupPosition).getRecordList().size() + "套");
        } else {
            holder.countText.setText("");
        }

        return convertView;

    }

    @Override

    public boolean hasStableIds() {

        return false;

    }

    @Override

    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return true;

    }


    /**
     * Group position in first and child position in second, as built by addSelection.
     */
    class PositionPair {
        public Integer first;
        public Integer second;

        public PositionPair(Integer first, Integer second) {
            this.first = first;
            this.second = second;
        }

        public Integer getSecond() {
            return second;
        }

        public Integer getFirst() {
            return first;
        }

        public void setSecond(Integer second) {
            this.second = second;
        }

        public void setFirst(Integer first) {
            this.first = first;
        }

        public PositionPair() {
        }
    }

    /**
     * Views of one group header, cached in the header's tag.
     */
    private static class GroupViewHolder {
        TextView nameText;  // 科目名称
        ImageView arrowImage;
        ImageView groupImage; // 科目图标
        TextView countText; // 试卷总数
    }

    /**
     * Views of one child row, cached in the row's tag.
     */
    private static class ChildViewHolder {
        TextView nameText;
        TextView timeText;
        TextView scoreText;
        TextView stateText;

        ImageView failureImage;
    }
}
