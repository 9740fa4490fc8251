/*
 * Shows a list of subjects as groups, with each subject's own list as its children in an
 * expandable list. Null lists count as empty for the group count and the child count, and both
 * views reuse recycled rows through holders stored as view tags.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestion;

import java.util.List;

public class AskQuestionSubjectAdapter extends BaseExpandableListAdapter {

    private Context context;

    private List<ZYAskQuestion.ZYAskQuestionSubjectBeen> subjects;

    public AskQuestionSubjectAdapter(Context context, List<ZYAskQuestion.ZYAskQuestionSubjectBeen> subjects) {
        this.context = context;
        this.subjects = subjects;
    }

    @Override
    public int getGroupCount() {
        // A null subject list yields zero groups, so the list never asks for a group view or child
        // count.
        return subjects != null ? subjects.size() : 0;
    }

    @Override
    public int getChildrenCount(int i) {
        // A subject whose list is null has no children. The subjects list is only reached here for
        // indexes below getGroupCount, so it is non-null.
        return subjects.get(i).getFourList() != null ? subjects.get(i).getFourList().size() : 0;
    }

    @Override
    public Object getGroup(int i) {
        // Returns null when there are no subjects. Otherwise it returns the subject at i.
        return subjects != null && subjects.size() > 0 ? subjects.get(i) : null;
    }

    @Override
    public Object getChild(int i, int i1) {
        // Returns null when the subject has no list or an empty one. Otherwise it returns the
        // entry at i1.
        return subjects.get(i).getFourList() != null && subjects.get(i).getFourList().size() > 0 ? subjects.get(i).getFourList().get(i1) : null;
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
        // Group rows reuse the child row layout, so a recycled group view always carries a
        // ChildHolder tag.
        ChildHolder childHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_question_ask_child, null);
            childHolder = new ChildHolder(view);
            view.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) view.getTag();
        }
        childHolder.text.setText(subjects.get(i).getSubjectName());
        return view;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ThirdChildHolder thirdChildHolder;
        if (view == null) {
            // Children use their own layout and a ThirdChildHolder. The list keeps group and child
            // views in separate recycling pools, so the casts below match.
            view = LayoutInflater.from(context).inflate(R.layout.item_question_ask_child_third, null);
            thirdChildHolder = new ThirdChildHolder(view);
            view.setTag(thirdChildHolder);
        } else {
            thirdChildHolder = (ThirdChildHolder) view.getTag();
        }
        thirdChildHolder.text.setText(subjects.get(i).getFourList().get(i1).getFourName());
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * Caches the text view of a group row so a recycled row skips findViewById.
     */
    class ChildHolder {

        private TextView text;

        public ChildHolder(View view) {
            text = view.findViewById(R.id.text);
        }

    }

    /**
     * Caches the text view of a child row.
     */
    class ThirdChildHolder {

        private TextView text;

        public ThirdChildHolder(View view) {
            text = view.findViewById(R.id.text);
        }

    }

}
