/*
 * Builds a two-level tree of exams and their subjects for an ExpandableListView, reading
 * everything from the ZYAskQuestion passed to the constructor. Each subject row is itself a nested
 * ExpandableListView, backed by an AskQuestionSubjectAdapter that holds only that one subject.
 * That inner list's click events are turned into a single callback carrying the exam position,
 * subject position and, where present, the clicked inner child position. Expand and collapse
 * listeners on each inner list set its height in dp_50 rows, so the outer row grows or shrinks
 * with it. The listener is optional and is checked for null at click time, so it can be set after
 * the adapter is attached.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestion;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试 -> 科目 的树形列表，每个科目项内嵌一个 ExpandableListView
 */
public class AskQuestionTreeAdapter extends BaseExpandableListAdapter {

    private Context context;
    private ExpandableListView listView;
    private ZYAskQuestion examData;
    private OnChildTreeViewClickListener listener;

    public AskQuestionTreeAdapter(ExpandableListView listView, Context context, ZYAskQuestion examData) {
        this.listView = listView;
        this.context = context;
        this.examData = examData;
    }

    /**
     * Builds a full-width ExpandableListView that is exactly one dp_50 row tall and has no
     * dividers between rows.
     */
    private ExpandableListView createListView() {
        ExpandableListView expandableListView = new ExpandableListView(context);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_50));
        expandableListView.setLayoutParams(params);
        expandableListView.setDividerHeight(0);

        return expandableListView;
    }

    @Override
    public Object getChild(int i, int j) {
        // Positions map straight onto the data: i picks the exam in getExamList and j picks the
        // subject inside that exam's getSubjectList.
        return examData.getExamList().get(i).getSubjectList().get(j);
    }

    @Override
    public long getChildId(int i, int j) {
        return j;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean b, View convertView, ViewGroup parent) {
        // The inner list is wrapped in a one-element list so that the nested ExpandableListView
        // shows this subject as its only group.
        View view = LayoutInflater.from(context).inflate(R.layout.question_ask_expandablelistview_child, null);
        final ExpandableListView childListView = (ExpandableListView) view.findViewById(R.id.ew_dialog);
        List<ZYAskQuestion.ZYAskQuestionSubjectBeen> list = new ArrayList<>();
        final ZYAskQuestion.ZYAskQuestionSubjectBeen child = (ZYAskQuestion.ZYAskQuestionSubjectBeen) getChild(groupPosition, childPosition);
        list.add(child);

        childListView.setAdapter(new AskQuestionSubjectAdapter(context, list));
        // Subjects that have a non-empty fourList report clicks on their inner children. Those
        // without one report a click on the subject header itself, with -1 as the third value.
        if (child.getFourList() != null && child.getFourList().size() > 0) {
            childListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView parent, View v, int groupPosition2, int childPosition2, long id) {
                    if (listener != null) {
                        listener.onItemClick(groupPosition, childPosition, childPosition2);
                    }
                    // Returning false leaves the event unconsumed, so the inner list still runs
                    // its own default handling after the callback.
                    return false;
                }
            });
        } else {
            // Without children there is nothing to expand, so the expand arrow is hidden.
            childListView.setGroupIndicator(null);
            childListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition2, long id) {
                    if (listener != null) {
                        listener.onItemClick(groupPosition, childPosition, -1);
                    }
                    return false;
                }
            });
        }

        // group item展开或合并后，重新计算 ExpandableListView的高度
        childListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // group item 展开时
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (child.getFourList() != null ? child.getFourList().size() + 1 : 1) * (int) context.getResources().getDimension(R.dimen.dp_50));
                childListView.setLayoutParams(params);
                if (child.getFourList() != null){
                    child.getFourList().size();
                }
            }
        });
        childListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                // group item 合并时
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources().getDimension(R.dimen.dp_50));
                childListView.setLayoutParams(params);
            }
        });

        // The returned view is the inner ExpandableListView found in the inflated layout, not the
        // layout's root.
        return childListView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null subject list counts as zero children, so an exam with no subjects shows as a
        // group that cannot expand.
        if (examData.getExamList().get(groupPosition).getSubjectList() != null) {
            return examData.getExamList().get(groupPosition).getSubjectList().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int i) {
        return examData.getExamList().get(i);
    }

    @Override
    public int getGroupCount() {
        // A null exam list yields zero groups rather than failing.
        return examData.getExamList() != null ? examData.getExamList().size() : 0;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    class GroupViewHolder {
        private TextView titleView;

        public GroupViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.group_text);
        }
    }

    @Override
    public View getGroupView(int groupPosition, boolean b, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // A new group row is inflated only when there is no recycled view. Otherwise the holder
        // saved in the view's tag is reused, and only the exam name is rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_question_ask_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.titleView.setText(examData.getExamList().get(groupPosition).getExamName());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }


    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    public void setOnChildTreeViewClickListener(OnChildTreeViewClickListener listener) {
        this.listener = listener;
    }

    /**
     * The third argument is the clicked inner child position, or -1 when a subject without
     * children was clicked.
     */
    public interface OnChildTreeViewClickListener {
        void onItemClick(int parentPosition, int childPosition, int selectHieght);
    }
}
