/*
 * Renders one exam as a header row, with a title and an arrow, above a nested list of subjects and
 * their chapters. Tapping the header toggles the list's visibility, and when it opens the list it
 * posts a QuestionSelectEvent carrying the whole exam on the default EventBus. bindData fills in
 * the title and the list. It also installs handlers that keep at most one subject open and that
 * post id-based QuestionSelectEvents when a chapter, or a subject without chapters, is tapped. A
 * parent container can close the list through collapse.
 */
package com.welvivio.kaoyan.customview.askquestion;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestion.ZYAskQuestionBeen;
import com.welvivio.kaoyan.been.ZYAskQuestion.ZYAskQuestionSubjectBeen;

import org.greenrobot.eventbus.EventBus;

/****************
 * 功能：在线答疑 - 科目展开列表 单个科目类（包括子item）
 */
public class MyThreeTitle extends LinearLayout {
    private LinearLayout headerLayout;  //标题栏布局
    private ImageView arrowIcon;        //箭头
    private TextView titleView;         //考试标题

    /**
     * Starts false; the header click handler and collapse flip it, together with the list
     * visibility and the arrow drawable.
     */
    private boolean expanded = false;  //组件展开/折叠状态
    private boolean tikuMode = true;        //是否在题库模式
    private MyExpandaleListView listView;               //科目二级列表
    private SubjectExpandableAdapter adapter;
    /**
     * Set by bindData; until then a header tap posts an event holding a null exam.
     */
    private ZYAskQuestionBeen data;

    public MyThreeTitle(Context context) {
        super(context);
        initViews();
        setupHeaderClick();
    }

    public MyThreeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        setupHeaderClick();
    }

    public MyThreeTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
        setupHeaderClick();
    }


    private void initViews() {
        inflate(getContext(), R.layout.my_three_title, this);
        headerLayout = (LinearLayout) findViewById(R.id.title_lr);
        arrowIcon = (ImageView) findViewById(R.id.title_ig);
        titleView = (TextView) findViewById(R.id.title_tv);
        listView = (MyExpandaleListView) findViewById(R.id.list);
    }

    /****************
     * 功能：标题栏关闭打开
     */
    private void setupHeaderClick() {
        headerLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Visibility, the flag and the arrow change together so that the next tap reads a
                // state matching the screen.
                if (expanded) {
                    listView.setVisibility(GONE);
                    expanded = false;
                    arrowIcon.setBackground(getResources().getDrawable(R.drawable.icon_ask_question_first_open));
                } else {
                    listView.setVisibility(VISIBLE);
                    expanded = true;
                    arrowIcon.setBackground(getResources().getDrawable(R.drawable.icon_ask_question_first_close));
                    // Only the opening path posts an event; closing is silent.
                    EventBus.getDefault().post(new QuestionSelectEvent(data,0));
                }
            }
        });
    }

    /****************
     * 功能：考试标题、科目列表数据绑定
     */
    public void bindData(final ZYAskQuestionBeen anchor) {
        data = anchor;    //考试数据
        titleView.setText(anchor.getExamName());   //考试名称

        adapter = new SubjectExpandableAdapter(getContext(), anchor.getSubjectList());  //科目列表展示
        listView.setAdapter(adapter);

        // 一个父元素展开时，其他父元素折叠
        listView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            public void onGroupExpand(int groupPosition) {
                // Collapses every other group. For example, with 3 subjects, expanding group 1
                // collapses groups 0 and 2, which leaves at most one group open.
                int groupCount = listView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (groupPosition != i) {
                        listView.collapseGroup(i);
                    }
                }
            }
        });

        // 子元素的单击事件
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The event carries the exam id, the subject id and the tapped chapter's name and
                // id. They are read from anchor by the same positions the adapter uses to draw the
                // row.
                QuestionSelectEvent event = new QuestionSelectEvent(anchor.getExamId(),
                        anchor.getSubjectList().get(groupPosition).getSubjectId(),
                        anchor.getSubjectList().get(groupPosition).getFourList().get(childPosition).getFourName(),
                        anchor.getSubjectList().get(groupPosition).getFourList().get(childPosition).getFourId());
                EventBus.getDefault().post(event);
                return true;
            }
        });

        // 父元素的单击事件
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                ZYAskQuestionSubjectBeen subject = anchor.getSubjectList().get(groupPosition);
                // 如果具有子元素，则不响应单击事件
                if (subject.getFourList() != null && subject.getFourList().size() != 0) {
                    // Returning false lets ExpandableListView expand or collapse subjects that
                    // have chapters. A subject without chapters instead reports its subject name
                    // as the chapter name, with chapter id 0, and consumes the click.
                    return false;
                } else {
                    QuestionSelectEvent event = new QuestionSelectEvent(anchor.getExamId(), subject.getSubjectId(), subject.getSubjectName(), 0);
                    EventBus.getDefault().post(event);
                    return true;
                }
            }
        });
    }

    public void collapse(Object o, boolean firstOpen) {
        // Acts only when firstOpen is true. It then applies the same closed state as a header tap
        // on an open row, but posts no event.
        if (firstOpen) {
            listView.setVisibility(GONE);
            expanded = false;
            arrowIcon.setBackground(getResources().getDrawable(R.drawable.icon_ask_question_first_open));
        }
    }

    public void setTIku(boolean tIku) {
        this.tikuMode = tIku;
    }
}
