/*
 * Feeds a two-level expandable list on the course selection page. Each group is a ClassListBean,
 * and the children of group g are the entries of childList.get(g). The two lists are matched by
 * index, so childList needs an entry for every group position, because getChildrenCount and
 * getChildView look it up by group position. The lists come from the constructor or are replaced
 * through the setters, which only swap the reference and call no notify method. Group rows show an
 * exam or directory name; child rows show a class name and an optional lesson count.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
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

/**
 * desc   : 选课页面的适配器
 */
public class ChooseClassAdapter extends BaseExpandableListAdapter {
    
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Holds the child row holder bound most recently. It is reassigned on every getChildView call,
     * so it carries nothing from one row to the next.
     */
    private ChildHolder holder = null;
    private ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> groupList;
    /**
     * Indexed like groupList: entry g is the list of class types under group g.
     */
    private ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList;
    
    public ChooseClassAdapter(Context context, ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> groupList,
                              ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        this.mContext = context;
        // Null or empty input becomes a new empty list, so the count methods never meet null, and
        // an empty list passed in is not kept.
        if (groupList == null || groupList.isEmpty()) {
            this.groupList = new ArrayList<>();
        } else {
            this.groupList = groupList;
        }
        
        if (childList == null || childList.isEmpty()) {
            this.childList = new ArrayList<>();
        } else {
            this.childList = childList;
        }
        // The inflater comes from the context given here, so that context must not be null.
        inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * 设置子类数据
     *
     * @param childList
     */
    public void setChildList(ArrayList<List<ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> childList) {
        // Same null or empty rule as the constructor. Only the reference changes, and no notify
        // call is made.
        if (childList == null || childList.isEmpty()) {
            this.childList = new ArrayList<>();
        } else {
            this.childList = childList;
        }
    }
    
    /**
     * 设置父类数据
     *
     * @param groupList
     */
    public void setGroupList(ArrayList<ZYChooseClass.ResultDataBean.ClassListBean> groupList) {
        if (groupList == null || groupList.isEmpty()) {
            this.groupList = new ArrayList<>();
        } else {
            this.groupList = groupList;
        }
    }
    
    /**
     * 子item数据
     *
     * @param groupPosition
     * @param childPosition
     * @return
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads straight from childList, so a group or child position outside the stored lists
        // throws.
        return childList.get(groupPosition).get(childPosition);
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // All child and group ids are 0, and hasStableIds returns false.
        return 0;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. A recycled view carries its
        // ChildHolder in its tag, so the findViewById lookups run once per row view.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_class_child_item, null);
            holder = new ChildHolder();
            holder.nameView =
                    (TextView) view.findViewById(R.id.choose_class_child_name);
            holder.countView = (TextView) view.findViewById(R.id.choose_class_num);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        
        List<ZYChooseClass.ResultDataBean.ClassListBean> groups = groupList;
        // The guard checks the group bean's own class type list, while the shown data is read from
        // childList. When that bean list is empty, neither text is set.
        if (groups.get(groupPosition).getClassTypeList().size() > 0) {
            ZYChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean classTypeListBean = childList.get(groupPosition).get(childPosition);
            String className;
            // Type 2 children show a directory name and an empty count. Any other type shows its
            // class type name and, when the lesson count is non-empty, that count with 节 appended;
            // for example "12" shows "12节".
            if (classTypeListBean.getType() == 2) {
                className = classTypeListBean.getDirectoryName();
                holder.countView.setText("");
            } else {
                className = classTypeListBean.getClassTypeName();
                String lessonCount =
                        childList.get(groupPosition).get(childPosition).getLessonCount();
                if (TextUtils.isEmpty(lessonCount)) {
                    holder.countView.setText("");
                } else {
                    holder.countView.setText(lessonCount + "节");
                }
            }
            
            holder.nameView.setText(className);
        }
        return view;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // A group position past the end of childList throws here.
        return childList.get(groupPosition).size();
    }
    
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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder groupHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_class_group_item, null);
            groupHolder = new GroupHolder();
            groupHolder.nameView =
                    (TextView) view.findViewById(R.id.choose_class_group_name);
            groupHolder.iconView =
                    (ImageView) view.findViewById(R.id.class_group_img);
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        
        ZYChooseClass.ResultDataBean.ClassListBean groupsBean =
                groupList.get(groupPosition);
        String groupNamed = "";
        // The name comes from the exam when examId is positive, otherwise from the directory when
        // directoryId is positive, and otherwise stays empty. For example, examId 0 with
        // directoryId 5 shows the directory name.
        if (groupsBean.getExamId() > 0) {
            groupNamed = groupsBean.getExamName();
        } else if (groupsBean.getDirectoryId() > 0) {
            groupNamed = groupsBean.getDirectoryName();
        }
        groupHolder.nameView.setText(groupNamed);
        // Every group gets the same icon, whatever its data.
        groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.kemu));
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
        TextView countView;
    }
    
}
