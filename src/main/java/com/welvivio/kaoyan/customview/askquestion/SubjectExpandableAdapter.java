/*
 * Feeds a two-level list in which each subject is a group and each entry of its getFourList is a
 * child. Both are read directly from the list reference given to the constructor. Group and child
 * rows are inflated from separate layouts and recycled through a shared holder type stored as the
 * view tag. Each group row picks its arrow drawable from whether the subject has chapters and
 * whether the group is expanded.
 */
package com.welvivio.kaoyan.customview.askquestion;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestion.ZYAskQuestionSubjectBeen;
import com.welvivio.kaoyan.been.ZYAskQuestion.ZYAskQuestionSubjectThirdBean;

import java.util.List;

/****************
 * 功能：科目二级列表
 */
public class SubjectExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * May be null; getGroupCount then reports no groups, so the position-based methods are not
     * reached.
     */
    private List<ZYAskQuestionSubjectBeen> subjects;

    public SubjectExpandableAdapter(Context context, List<ZYAskQuestionSubjectBeen> subjects) {
        this.context = context;
        this.subjects = subjects;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ZYAskQuestionSubjectThirdBean getChild(int groupPosition, int childPosition) {
        // Every chapter list element must be a ZYAskQuestionSubjectThirdBean, or this throws.
        return subjects.get(groupPosition).getFourList().get(childPosition);
    }

    @Override
    public ZYAskQuestionSubjectBeen getGroup(int groupPosition) {
        return subjects.get(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        // A null convertView means a fresh row, which is inflated and given its holder as its tag.
        // Otherwise the holder in the tag is reused instead of looking the views up again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_three_title_third, parent, false);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        viewHolder.titleText.setText(subjects.get(groupPosition).getFourList().get(childPosition).getFourName());

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null chapter list counts as zero children, so a subject without chapters draws as a
        // group with nothing to expand.
        return subjects.get(groupPosition).getFourList() == null ? 0 : subjects.get(groupPosition).getFourList().size();
    }

    @Override
    public int getGroupCount() {
        return subjects == null ? 0 : subjects.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.my_three_title_second, parent, false);
            viewHolder = new ItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }
        viewHolder.titleText.setText(subjects.get(groupPosition).getSubjectName());

        // 如果具有子元素则添加隐藏和展开标识
        if (subjects.get(groupPosition).getFourList() == null || subjects.get(groupPosition).getFourList().size() == 0) {
            viewHolder.arrowIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_ask_question_open));
        } else {
            if (isExpanded) {
                viewHolder.arrowIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_ask_question_close));
            } else {
                viewHolder.arrowIcon.setBackground(context.getResources().getDrawable(R.drawable.icon_ask_question_open));
            }
        }
        return convertView;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions and hasStableIds returns false, so an id names a row only until
        // the data changes.
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child rows take clicks, which the child click handler in
        // MyThreeTitle depends on.
        return true;
    }

    private class ItemViewHolder {
        TextView titleText;
        ImageView arrowIcon;

        public ItemViewHolder(View view) {
            // Rows from both the group layout and the child layout go through this holder, so each
            // needs a title_tv; title_ig is used only for group rows.
            titleText = (TextView) view.findViewById(R.id.title_tv);
            arrowIcon = (ImageView) view.findViewById(R.id.title_ig);
        }
    }

    private class TitleViewHolder {
        TextView titleText;
        ImageView arrowIcon;

        public TitleViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.title_tv);
            arrowIcon = (ImageView) view.findViewById(R.id.title_ig);
        }
    }
}
