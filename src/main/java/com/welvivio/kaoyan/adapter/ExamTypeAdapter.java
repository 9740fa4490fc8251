/*
 * Backs an expandable list of exam groups, where each group has an icon picked by exam id, an
 * arrow that shows whether it is expanded, and child rows naming exam types or directories. The
 * two lists run in parallel: childLists.get(g) holds the children of groups.get(g), so childLists
 * must have at least as many entries as groups. The constructor and the setters replace a null or
 * empty list with a new empty list. Views are recycled through holder objects stored as view tags.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYExamType;

import java.util.ArrayList;
import java.util.List;

public class ExamTypeAdapter extends BaseExpandableListAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the holder of whichever child view was bound last. getChildView overwrites it on every
     * call.
     */
    private ClassTypeChildHolder childHolder = null;
    private ArrayList<ZYExamType.ResultDataBean> groups;
    /**
     * Indexed by group position, with one child list per group.
     */
    private ArrayList<List<ZYExamType.ResultDataBean.TExamTypeListBean>> childLists;

    public ExamTypeAdapter(Context context,
                             ArrayList<ZYExamType.ResultDataBean> groups,
                             ArrayList<List<ZYExamType.ResultDataBean.TExamTypeListBean>> childLists) {
        this.context = context;
        //groups
        if (groups == null || groups.isEmpty()) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = groups;
        }
        //childLists
        if (childLists == null || childLists.isEmpty()) {
            this.childLists = new ArrayList<>();
        } else {
            this.childLists = childLists;
        }

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Neither setter calls notifyDataSetChanged, so the list shows the new data only after the
     * caller notifies the adapter.
     */
    public void setChildList(ArrayList<List<ZYExamType.ResultDataBean.TExamTypeListBean>> childLists) {
        if (childLists == null || childLists.isEmpty()) {
            this.childLists = new ArrayList<>();
        } else {
            this.childLists = childLists;
        }
    }

    public void setGroups(ArrayList<ZYExamType.ResultDataBean> groups) {
        if (groups == null || groups.isEmpty()) {
            this.groups = new ArrayList<>();
        } else {
            this.groups = groups;
        }
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child and group id is 0, so hasStableIds returns false and ids cannot tell rows
        // apart.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_classtype_child_view, null);
            childHolder = new ClassTypeChildHolder();
            childHolder.text = (TextView) convertView.findViewById(R.id.class_type_child_text);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ClassTypeChildHolder) convertView.getTag();
        }
        // Reads the child straight from childLists. getChild returns the same object.
        ZYExamType.ResultDataBean.TExamTypeListBean childBean = childLists.get(groupPosition).get(childPosition);
        //Type为2时显示目录名
        String name = "";
        // A child whose type is 2 shows its directory name. For example, type 2 with directory
        // name "A" shows "A", and any other type shows the exam type name.
        if (childBean.getType() == 2) {
            name = childBean.getDirectoryName();
        } else {
            name = childBean.getTExamTypeName();
        }
        childHolder.text.setText(name);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns null. Group data is read from the groups list directly, both here in the adapter
        // and by callers.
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
        ClassTypeGroupHolder groupHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.activity_classtype_group_view, null);
            groupHolder = new ClassTypeGroupHolder();
            groupHolder.text = (TextView) convertView.findViewById(R.id.class_type_group_text);
            groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
            groupHolder.iconImage = (ImageView) convertView.findViewById(R.id.class_type_group_img);
            // Saves the icon the layout set at inflation time, so that a later rebind in the
            // default branch can restore it.
            groupHolder.defaultIcon = groupHolder.iconImage.getDrawable();
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (ClassTypeGroupHolder) convertView.getTag();
        }
        // The arrow is set on every bind because a recycled view may keep the arrow of another
        // group's expand state.
        if (isExpanded) {
            groupHolder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.bottom_arrow));
        } else {
            groupHolder.arrowImage.setImageDrawable(context.getResources().getDrawable(R.drawable.right_arrow));
        }
        ZYExamType.ResultDataBean bean = groups.get(groupPosition);
        //根据考试ID设置图标
        int i = bean.getExamId();
        // The icon is chosen by exam id. Ids not listed show the layout's default icon.
        switch (i) {
            // For example, a group with exam id 1253 gets the binlixue drawable.
            case 1250:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.shengwu));
                break;
            case 1251:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yixueweishengwu));
                break;
            case 1252:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yixuemianyi));
                break;
            case 1253:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.binlixue));
                break;
            case 1254:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yaolixue));
                break;
            case 1255:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.yufangyixue));
                break;
            case 1181:
                groupHolder.iconImage.setImageDrawable(context.getResources().getDrawable(R.drawable.shengwuhua));
                break;
            default:
                // Any id not listed, such as 999, resets to the saved default. Without this a
                // recycled view would keep the icon of the exam it showed before.
                groupHolder.iconImage.setImageDrawable(groupHolder.defaultIcon);
                break;

        }

        //设置题目组的名字
        groupHolder.text.setText(bean.getExamName());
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
     * group的holder
     */
    private static class ClassTypeGroupHolder {
        //名字
        public TextView text;
        //左侧图标
        public ImageView iconImage;
        //The left icon as inflated from the layout
        public Drawable defaultIcon;
        //箭头图标
        public ImageView arrowImage;
    }

    /**
     * child的holder
     */
    private static class ClassTypeChildHolder {
        //名字
        public TextView text;
    }

}
