/*
 * Feeds an expandable list from two parallel lists: groupList holds one ClassListBean per group,
 * and childList holds that group's ClassTypeListBean entries at the same index. The constructor
 * and both setters swap a null or empty list for a new empty one. The setters send no change
 * notification, so the list is refreshed separately after setting. Group rows show an exam or
 * directory name with an up or down arrow; child rows show a name, an optional lesson count and a
 * studied mark. Each row view keeps its holder in its tag for reuse.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYChooseClass;

import java.util.ArrayList;
import java.util.List;

import tv.danmaku.ijk.media.player.pragma.DebugLog;

public class CourseHomeExpandAdapter extends BaseExpandableListAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    /**
     * Shared across calls. getChildView assigns it each time before use, so it only holds the
     * holder of the view being bound.
     */
    private ChildViewHolder viewHolder = null;

    private ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> groupList = null;
    /**
     * Indexed by group position: childList.get(g) must exist for every group g below
     * getGroupCount(), or getChildrenCount and getChildView throw IndexOutOfBoundsException.
     */
    private ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList = null;

    public CourseHomeExpandAdapter(Context context,
            ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> groupList,
            ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        this.context = context;
        // An empty list is replaced just as null is, so neither list field is ever null.
        if (null != groupList && !groupList.isEmpty()) {
            this.groupList = groupList;
        } else {
            this.groupList = new ArrayList<>();
        }

        if (null != childList && !childList.isEmpty()) {
            this.childList = childList;
        } else {
            this.childList = new ArrayList<>();
        }

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Stores the caller's list object itself and sends no change notification.
     */
    public void setChildList(
            ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        if (null != childList && !childList.isEmpty()) {
            this.childList = childList;
        } else {
            this.childList = new ArrayList<>();
        }
    }

    public void setGroupList(ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> groupList) {
        if (null != groupList && !groupList.isEmpty()) {
            this.groupList = groupList;
        } else {
            this.groupList = new ArrayList<>();
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupPosition).get(childPosition);
    }

    /**
     * Every child and group returns id 0, consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {

        String num = "";
        String chapterName = "";
        String isStudied = "";
        ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBean = null;
        // Children are read only when the group's own class type list is non-empty. Otherwise the
        // fields stay empty and the view is returned below before any text is set.
        if (groupList.get(groupPosition).getClassTypeList().size() > 0) {
            classTypeListBean = childList.get(groupPosition).get(childPosition);
            // Type 2 entries show the directory name with no lesson count. Every other type shows
            // the class type name and its lesson count.
            if (classTypeListBean.getType() == 2) {
                chapterName = classTypeListBean.getDirectoryName();
            } else {
                chapterName = classTypeListBean.getClassTypeName();
                num = childList.get(groupPosition).get(childPosition).getLessonCount();
            }
            isStudied = classTypeListBean.getIsLearn();
        }

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.course_home_fragment_child_item,
                    null);
            DebugLog.d("childPosition", ":" + childPosition);
            viewHolder = new ChildViewHolder();
            viewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.course_home_child_name);
            viewHolder.countView = (TextView) convertView
                    .findViewById(R.id.course_home_child_num);
            viewHolder.splitIcon = convertView.findViewById(R.id.iv_course_home_child_spit);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }

        if (classTypeListBean == null) {
            return convertView;
        }
        // A non-empty count gets the 节 suffix, so 12 shows as 12节. An empty count clears the text,
        // so a reused view does not keep an older number.
        if (!TextUtils.isEmpty(num)) {
            viewHolder.countView.setText(num + "节");
        } else {
            viewHolder.countView.setText("");
        }
        viewHolder.nameView.setText(chapterName);
        // Only the exact string 1 shows the studied icon. INVISIBLE rather than GONE keeps the
        // row's layout the same either way.
        if (TextUtils.equals(isStudied, "1")) {
            viewHolder.splitIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.splitIcon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupPosition).size();
    }

    /**
     * Returns null for every group, so group data is not reachable through this method.
     */
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.course_home_fragment_group_item, null);

            groupViewHolder = new GroupViewHolder();
            groupViewHolder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_course_home_group_name);
            groupViewHolder.arrowIcon = (ImageView) convertView.findViewById(
                    R.id.ic_course_home_group_arrow);

            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }

        String groupName = "";

        ZYChooseClass.ResultDataBean.ClassListBean classListBean = groupList.get(groupPosition);
        // A positive exam id wins over a directory id. When neither is positive the name stays
        // empty, which also clears text left in a reused view.
        if (classListBean.getExamId() > 0) {
            groupName = classListBean.getExamName();
        } else if (classListBean.getDirectoryId() > 0) {
            groupName = classListBean.getDirectoryName();
        }
        groupViewHolder.nameView.setText(groupName);

        // Every bind reloads the arrow drawable to match the current expansion state.
        if (isExpanded) {
            Drawable upDrawable = context.getResources().getDrawable(R.drawable.course_home_group_up_black_arrow);
            groupViewHolder.arrowIcon.setImageDrawable(upDrawable);
        } else {
            Drawable downDrawable = context.getResources().getDrawable(R.drawable.course_home_group_down_black_arrow);
            groupViewHolder.arrowIcon.setImageDrawable(downDrawable);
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
     * Holds the child row views, found once when the row is inflated.
     */
    private static class ChildViewHolder {

        TextView nameView;
        TextView countView;
        ImageView splitIcon;
    }

    private static class GroupViewHolder {

        TextView nameView;
        ImageView arrowIcon;
        ImageView extraIcon;
    }
}
