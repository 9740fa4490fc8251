/*
 * Feeds the expandable class picker. Each group is a ZYClass.ResultDataBean, and the children of
 * group g come from classChildren.get(g), matched by index. Group rows show an exam or directory
 * name, an expand arrow and a subject icon picked by exam id; child rows show only the class type
 * name. Data is set in the constructor or replaced through the setters, which notify nothing, and
 * null or empty input becomes an empty list.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYClass;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 选择班级的适配器
 */
public class ClassTypeAdapter extends BaseExpandableListAdapter {
    
    private Context mContext;
    private LayoutInflater inflater;
    private ChildHolder holder = null;
    private ArrayList<ZYClass.ResultDataBean> classGroups;
    /**
     * Entry g holds the children of classGroups entry g. getChildrenCount looks it up by group
     * position, so it needs an entry for every group.
     */
    private ArrayList<List<ZYClass.ResultDataBean.ClassTypeListBean>> classChildren;
    
    public ClassTypeAdapter(Context context, ArrayList<ZYClass.ResultDataBean> classGroups, ArrayList<List<ZYClass.ResultDataBean.ClassTypeListBean>> classChildren) {
        this.mContext = context;
        // Null or empty input becomes a new empty list, so getGroupCount never meets null.
        if (classGroups == null || classGroups.isEmpty()) {
            this.classGroups = new ArrayList<>();
        } else {
            this.classGroups = classGroups;
        }
        
        if (classChildren == null || classChildren.isEmpty()) {
            this.classChildren = new ArrayList<>();
        } else {
            this.classChildren = classChildren;
        }
            // The inflater needs a non-null context.
            inflater =
                    (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * 设置子类数据
     * @param classChildren
     */
    public void setClassChildren(ArrayList<List<ZYClass.ResultDataBean.ClassTypeListBean>> classChildren) {
        // Same null or empty rule as the constructor. Only the reference changes.
        if (classChildren == null || classChildren.isEmpty()) {
            this.classChildren = new ArrayList<>();
        } else {
            this.classChildren = classChildren;
        }
    }
    
    /**
     * 设置父类数据
     * @param classGroups
     */
    public void setClassGroups(ArrayList<ZYClass.ResultDataBean> classGroups) {
        if (classGroups == null || classGroups.isEmpty()) {
            this.classGroups = new ArrayList<>();
        } else {
            this.classGroups = classGroups;
        }
    }
    
    /**
     * 子item数据
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads straight from classChildren, so positions outside it throw.
        return classChildren.get(groupPosition).get(childPosition);
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Only a missing convertView triggers inflation. A recycled row brings its ChildHolder
        // through the tag, so its text view is looked up once.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_classtype_child_view, null);
            holder = new ChildHolder();
            holder.nameView =
                    (TextView) view.findViewById(R.id.class_type_child_text);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        
        ZYClass.ResultDataBean groups =
                classGroups.get(groupPosition);
        // Checks the group bean's own list for null and size before reading the name from
        // classChildren. When the bean has no class types, the text is not set.
        if (groups.getClassTypeList() != null &&groups.getClassTypeList().size() > 0) {
            holder.nameView.setText(classChildren.get(groupPosition).get(childPosition).getClassTypeName());
        }
        return view;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group position past the end of classChildren throws here.
        return classChildren.get(groupPosition).size();
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }
    
    @Override
    public int getGroupCount() {
        return classGroups.size();
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder groupHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.activity_classtype_group_view, null);
            groupHolder = new GroupHolder();
            groupHolder.nameView =
                    (TextView) view.findViewById(R.id.class_type_group_text);
            groupHolder.iconView =
                    (ImageView) view.findViewById(R.id.class_type_group_img);
            // All three group views are looked up once and then reused through the tag.
            groupHolder.arrowView = (ImageView) view.findViewById(R.id.arrow_img);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
    
        ZYClass.ResultDataBean groupsBean =
                classGroups.get(groupPosition);
        String groupNamed = "";
        // The exam name wins when examId is positive, otherwise the directory name when
        // directoryId is positive, and otherwise the name stays empty. For example, examId 0 with
        // directoryId 9 shows the directory name.
        if (groupsBean.getExamId() > 0) {
            groupNamed = groupsBean.getExamName();
        } else if (groupsBean.getDirectoryId() > 0) {
            groupNamed = groupsBean.getDirectoryName();
        }
        // Both branches set the arrow image, so a recycled row never keeps the arrow from its
        // previous expand state.
        if (isExpanded) {
            groupHolder.arrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bottom_arrow));
        } else {
            groupHolder.arrowView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.right_arrow));
        }
    
        // The subject icon is chosen by examId. An id not listed here clears the icon view.
        switch (groupsBean.getExamId()) {
            case 1250://生物
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shengwu));
                break;
            case 1251://医学微生物
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yixueweishengwu));
                break;
            case 1252://医学免疫
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yixuemianyi));
                break;
            case 1253://病理学
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.binlixue));
                break;
            case 1254://药理学
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yaolixue));
                break;
            case 1255://预防医学
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.yufangyixue));
                break;
            case 1181://生物化学
                groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.shengwuhua));
                break;
            default:
                // Clearing the icon matters because rows are recycled: without this, a reused row
                // would keep the previous group's subject icon.
                groupHolder.iconView.setImageDrawable(null);
                break;
        }
        groupHolder.nameView.setText(groupNamed);
        return view;
    }
    
    @Override
    public boolean hasStableIds() {
        return false;
    }
    
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        
        return true;
    }
    
    private static class GroupHolder {
        TextView nameView;
        ImageView iconView;
        ImageView arrowView;
    }
    
    private static class ChildHolder {
        TextView nameView;
    }
    
}
