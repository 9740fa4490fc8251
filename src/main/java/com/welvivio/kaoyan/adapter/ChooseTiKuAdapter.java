/*
 * Feeds a two-level expandable list in one of two shapes chosen by mode. Mode 0 shows question
 * bank papers from paperList and paperChildren; any other mode shows courses from classList and
 * classChildren. The constructor that takes a mode receives course data, and the one that takes
 * paper lists leaves mode at 0. Every count, child lookup and row binding branches on mode, so the
 * pair of lists for the current mode has to be filled, with the children list holding one entry
 * per group position. The setters only replace references and notify nothing.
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
import com.welvivio.kaoyan.been.ZYChooseTiKu;
import com.welvivio.kaoyan.been.ZYCommonClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 选择题库的适配器
 */
public class ChooseTiKuAdapter extends BaseExpandableListAdapter {
    
    private Context mContext;
    private ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList;
    private ArrayList<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperChildren;
    private ChildHolder holder = null;
    private LayoutInflater inflater;
    /**
     * 0 selects the paper lists and any other value selects the course lists. It is set only at
     * construction; there is no setter.
     */
    private int mode = 0;
    //添加课程列表的成员
    private ArrayList<ZYCommonClassBean.ResultDataBean.PaperListBean> classList;
    /**
     * Indexed like classList: entry g lists the class types under course group g.
     */
    private ArrayList<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classChildren;
    
    public ChooseTiKuAdapter(Context context, ArrayList<ZYCommonClassBean.ResultDataBean.PaperListBean> classList,
                             ArrayList<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classChildren, int mode) {
        this.mContext = context;
        // When this constructor is given mode 0, it leaves paperList and paperChildren unset.
        // setPaperList and setPaperChildren then have to be called before the list asks for
        // counts.
        this.mode = mode;
        // Null or empty input is replaced by a new empty list, so the course-mode counts never see
        // null.
        if (classList == null || classList.isEmpty()) {
            this.classList = new ArrayList<>();
        } else {
            this.classList = classList;
        }
        
        if (classChildren == null || classChildren.isEmpty()) {
            this.classChildren = new ArrayList<>();
        } else {
            this.classChildren = classChildren;
        }
        inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * 设置子类数据
     *
     * @param paperChildren
     */
    public void setPaperChildren(ArrayList<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperChildren) {
        // Same null or empty rule as the constructors. Only the reference is swapped.
        if (paperChildren == null || paperChildren.isEmpty()) {
            this.paperChildren = new ArrayList<>();
        } else {
            this.paperChildren = paperChildren;
        }
    }
    
    /**
     * 设置子课程列表数据
     *
     * @param classChildren
     */
    public void setClassChildren(ArrayList<List<ZYCommonClassBean.ResultDataBean.ClassTypelBean>> classChildren) {
        if (classChildren == null || classChildren.isEmpty()) {
            this.classChildren = new ArrayList<>();
        } else {
            this.classChildren = classChildren;
        }
    }
    
    /**
     * 设置课程列表的父类数据
     *
     * @param classList 课程列表数据
     */
    public void setClassList(ArrayList<ZYCommonClassBean.ResultDataBean.PaperListBean> classList) {
        if (classList == null || classList.isEmpty()) {
            this.classList = new ArrayList<>();
        } else {
            this.classList = classList;
        }
    }
    
    
    /**
     * 设置父类数据
     *
     * @param paperList
     */
    public void setPaperList(ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList) {
        if (paperList == null || paperList.isEmpty()) {
            this.paperList = new ArrayList<>();
        } else {
            this.paperList = paperList;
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
        // Returns from the list pair chosen by mode; an index outside that pair throws.
        if (mode == 0)
            return paperChildren.get(groupPosition).get(childPosition);
        else {
            return classChildren.get(groupPosition).get(childPosition);
        }
    }
    
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0, and hasStableIds returns false.
        return 0;
    }
    
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // Both modes share one child layout and holder, so a recycled row can be rebound in either
        // mode through its tagged ChildHolder.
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
        
        // Paper rows show the paper type name and, when the count is non-empty, that count with 套
        // appended; for example "8" shows "8套". Nothing is set when the group's own type list is
        // empty.
        if (mode == 0) {
            if (paperList.get(groupPosition).getTExamPaperTypeList().size() > 0) {
                holder.nameView.setText(paperChildren.get(groupPosition).get(childPosition).getPaperTypeName());
                String paperCount = paperChildren.get(groupPosition).get(childPosition).getPaperCount();
                if (TextUtils.isEmpty(paperCount)) {
                    holder.countView.setText("");
                } else {
                    holder.countView.setText(paperCount + "套");
                }
            }
        } else {
            ZYCommonClassBean.ResultDataBean.PaperListBean paper = classList.get(groupPosition);
            // Course rows read the child type from classList's nested class type list, but take
            // the name and lesson count from classChildren. Both must therefore list a group's
            // children in the same order.
            if (paper.getClassTypeList().size() > 0) {
                // Type 2 shows the directory name and clears the count.
                if (paper.getClassTypeList()
                         .get(childPosition)
                         .getType() == 2) {
                    holder.nameView.setText(paper.getClassTypeList()
                                                 .get(childPosition)
                                                 .getDirectoryName());
                    holder.countView.setText("");
                } else {
                    holder.nameView.setText(classChildren.get(groupPosition).get(childPosition).getClassTypeName());
                    String paperCount = classChildren.get(groupPosition).get(childPosition).getLessonCount();
                    if (TextUtils.isEmpty(paperCount)) {
                        holder.countView.setText("");
                    } else {
                        // Lesson counts in course mode also get 套 appended, the same suffix as
                        // paper counts.
                        holder.countView.setText(paperCount + "套");
                    }
                }
            }
            
        }
        return view;
    }
    
    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same mode test as getGroupCount, so group and child counts always come from the
        // same list pair.
        if (mode == 0) {
            return paperChildren.get(groupPosition).size();
        } else {
            return classChildren.get(groupPosition).size();
        }
    }
    
    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }
    
    @Override
    public int getGroupCount() {
        if (mode == 0) {
            return paperList.size();
        } else {
            return classList.size();
        }
    }
    
    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }
    
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        GroupHolder groupHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.course_home_fragment_group_item, null);
            groupHolder = new GroupHolder();
            groupHolder.nameView =
                    (TextView) view.findViewById(R.id.tv_course_home_group_name);
            groupHolder.iconView =
                    (ImageView) view.findViewById(R.id.ic_course_home_group_arrow);
            
            view.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) view.getTag();
        }
        if (mode == 0) {
            ZYChooseTiKu.ResultDataBean.PaperListBean groupsBean =
                    paperList.get(groupPosition);
            String groupName = "";
            // Paper groups of type 1 show the paper type name; any other type shows the directory
            // name.
            if (groupsBean.getType() == 1) {
                groupName = groupsBean.getPaperTypeName();
            } else {
                groupName = groupsBean.getDirectoryName();
            }
            groupHolder.nameView.setText(groupName);
        } else {
            String groupName = "";
            ZYCommonClassBean.ResultDataBean.PaperListBean cl = classList.get(groupPosition);
            // Course groups always show the exam name.
            groupName = cl.getExamName();
            groupHolder.nameView.setText(groupName);
        }
        // The arrow image is set in both branches on every bind, because a recycled group row may
        // arrive from a group in the other expand state.
        if (isExpanded) {
            groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_home_group_up_black_arrow));
        } else {
            groupHolder.iconView.setImageDrawable(mContext.getResources().getDrawable(R.drawable.course_home_group_down_black_arrow));
        }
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
    
    /**
     * Paper-mode constructor. mode keeps its initial value 0, and the course lists stay unset,
     * which mode 0 never reads.
     */
    public ChooseTiKuAdapter(Context context, ArrayList<ZYChooseTiKu.ResultDataBean.PaperListBean> paperList,
                             ArrayList<List<ZYChooseTiKu.ResultDataBean.PaperListBean.TExamPaperTypeListBean>> paperChildren) {
        this.mContext = context;
        if (paperList == null || paperList.isEmpty()) {
            this.paperList = new ArrayList<>();
        } else {
            this.paperList = paperList;
        }
        
        if (paperChildren == null || paperChildren.isEmpty()) {
            this.paperChildren = new ArrayList<>();
        } else {
            this.paperChildren = paperChildren;
        }
        inflater =
                (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
}
