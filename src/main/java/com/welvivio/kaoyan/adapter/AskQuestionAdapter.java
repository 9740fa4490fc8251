/*
 * Shows exams as groups and each exam's subjects as their children in an expandable list, reading
 * both levels straight from the exam list held in examData, which must be non-null.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestion;

/**
 * 答疑问题考试类型的Adapter
 */
public class AskQuestionAdapter extends BaseExpandableListAdapter {

    private Context context;

    private ZYAskQuestion examData;

    public AskQuestionAdapter(Context context, ZYAskQuestion examData) {
        this.context = context;
        this.examData = examData;
    }

    @Override
    public int getGroupCount() {
        // One group per exam; the counts and views below all index into this same list.
        return examData.getExamList().size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The child count is the size of that exam's subject list, so the subject index i1 given
        // to getChildView always falls within it.
        return examData.getExamList().get(i).getSubjectList().size();
    }

    @Override
    public Object getGroup(int i) {
        return examData.getExamList().get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns the child index itself rather than the subject object, so callers get back only
        // the position.
        return i1;
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the passed-in view is not reused.
        View groupView = LinearLayout.inflate(context, R.layout.item_question_ask_group, null);
        TextView textView = groupView.findViewById(R.id.group_text);
        String name = examData.getExamList().get(i).getExamName();
        textView.setText(name);
        return groupView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        View childView = LinearLayout.inflate(context, R.layout.item_question_ask_child, null);
        TextView textView = childView.findViewById(R.id.text);
        // Looks up the subject by exam index and then subject index, the same path
        // getChildrenCount sizes.
        String name = examData.getExamList().get(i).getSubjectList().get(i1).getSubjectName();
        textView.setText(name);
        return childView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

}
