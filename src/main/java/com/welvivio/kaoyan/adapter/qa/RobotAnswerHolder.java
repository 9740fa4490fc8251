/*
 * Supplies one row for a robot answer: a nested list of matched answer entries plus useful and
 * useless feedback buttons. The constructor takes the answer's App_PiPeiList as the inner data.
 * Bind makes the inner adapter once and draws the buttons from the local feedbackState. When
 * showFeedback is on, bind then redraws them from the answer's stored App_YouYongWuYong vote and
 * installs the click handlers. A feedback tap counts only when neither source holds a vote and a
 * listener is set. It reports the record id, swaps the icon and stores the new state so later
 * binds redraw it. Image taps in the inner list go to onImageClick.
 */
package com.welvivio.kaoyan.adapter.qa;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.adapter.ZYQAAItemRecyAdapter;
import com.welvivio.kaoyan.been.ZYQuestionAnsterABeen;
import com.welvivio.kaoyan.been.ZYQuestionAnsterBeen;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.baseadapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RobotAnswerHolder implements AdapterItem, OnItemClickListener {

    private RecyclerView recyclerView;
    private ZYQuestionAnsterBeen answer;
    private ZYQAAItemRecyAdapter answerAdapter;
    private List<AdapterItem> items;
    private Context context;
    private List<ZYQuestionAnsterABeen> answers;
    private AnswerActionListener listener;
    /**
     * When true, bind lets the answer's stored vote in App_YouYongWuYong override the look drawn
     * from feedbackState.
     */
    private boolean showFeedback;
    /**
     * Starts at -1, becomes 1 after a useful tap and 2 after a useless tap. Bind treats any other
     * value as no vote.
     */
    private int feedbackState = -1;

    public RobotAnswerHolder(Context context, ZYQuestionAnsterBeen answer) {
        this.answer = answer;
        // A null answer leaves answers null, so bind returns at once and never reads answer.
        if (answer != null) {
            this.answers = answer.getApp_PiPeiList();
        }
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_teacher_a;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        if (answers == null) {
            return;
        }
        if (answerAdapter == null) {
            answerAdapter = new ZYQAAItemRecyAdapter(context, answers);
        }
        // First pass from the local state. State 1 hides tv_qa_robot_a_m and tv_qa_robot_a_d and
        // presses the useful icon. State 2 shows those two views and presses the useless icon. Any
        // other value hides them and leaves both icons unpressed. Each branch sets all four views.
        if (feedbackState == 1) {
            holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.GONE);
            holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.GONE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful_press);
            holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless);
            holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (feedbackState == 2) {
            holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful);
            holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless_press);
            holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.GONE);
            holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.GONE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful);
            holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless);
            holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        recyclerView = (RecyclerView) holder.findView(R.id.recy_qa_robot_a);
        recyclerView.setAdapter(answerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        answerAdapter.setData(answers);
        recyclerView.setHasFixedSize(true);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // The holder itself handles inner item clicks in onItemClick.
        answerAdapter.setOnItemClickListener(this);
        holder.setChildClickable(R.id.tv_qa_robot_a_d, true);

        // Second pass, only with showFeedback set. A stored "1" or "2" overrides the first pass
        // with the same looks as states 1 and 2, so feedbackState 2 with a stored "1" ends up
        // drawn as useful. With no stored vote, the last branch redraws the no-vote look only
        // while feedbackState is 0 or below, so a vote made by tapping still shows.
        if (showFeedback && TextUtils.equals(answer.getApp_YouYongWuYong(), "1")) {
            holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.GONE);
            holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.GONE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful_press);
            holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless);
            holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (showFeedback && TextUtils.equals(answer.getApp_YouYongWuYong(), "2")) {
            holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.VISIBLE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful);
            holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless_press);
            holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else if (showFeedback && feedbackState <= 0) {
            holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.GONE);
            holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.GONE);
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful);
            holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless);
            holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }

        //点击有用
        holder.findView(R.id.tv_qa_a_y).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap counts only while feedbackState shows no vote and the stored vote is
                // neither "1" nor "2". Without a listener the tap is ignored and the state stays
                // unchanged.
                if (feedbackState <= 0 && !TextUtils.equals(answer.getApp_YouYongWuYong(), "1") && !TextUtils.equals(answer.getApp_YouYongWuYong(), "2")) {
                    if (listener != null) {
                        listener.onFeedback(answer.getApp_RecordTableId(), "youyong");
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useful_press);
                        holder.findText(R.id.tv_qa_a_y).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        // Storing 1 makes later binds keep the pressed useful icon and stops both
                        // buttons from firing again.
                        feedbackState = 1;
                    }
                }
            }
        });
        //点击无用
        holder.findView(R.id.tv_qa_a_n).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (feedbackState <= 0 && !TextUtils.equals(answer.getApp_YouYongWuYong(), "1") && !TextUtils.equals(answer.getApp_YouYongWuYong(), "2")) {
                    if (listener != null) {
                        listener.onFeedback(answer.getApp_RecordTableId(), "wuyong");
                        // A useless vote also reveals tv_qa_robot_a_m and tv_qa_robot_a_d,
                        // matching the state-2 look that bind redraws.
                        holder.findView(R.id.tv_qa_robot_a_m).setVisibility(View.VISIBLE);
                        holder.findView(R.id.tv_qa_robot_a_d).setVisibility(View.VISIBLE);
                        Drawable drawable = context.getResources().getDrawable(R.drawable.ic_qa_useless_press);
                        holder.findText(R.id.tv_qa_a_n).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                        feedbackState = 2;
                    }
                }
            }
        });

    }

    public void setShowFeedback(boolean show) {
        showFeedback = show;
    }

    public void setListener(AnswerActionListener listener) {
        this.listener = listener;
    }

    /**
     * Only taps on the three image views of an inner entry are handled. The position indexes
     * answers, the list given to the inner adapter, and each of the three sends that entry's whole
     * image list with the tapped view.
     */
    @Override
    public void onItemClick(@NonNull View view, int position) {
        switch (view.getId()) {
            case R.id.iv_qa_a_one:
            case R.id.iv_qa_a_two:
            case R.id.iv_qa_a_three:
                if (listener != null) {
                    listener.onImageClick(view, answers.get(position).getApp_ImgList());
                }
                break;
            default:
                break;
        }

    }

    /**
     * Callbacks to the host: image taps, and feedback votes in which recordId is the answer's
     * App_RecordTableId and feedback is "youyong" or "wuyong".
     */
    public interface AnswerActionListener {
        void onImageClick(@NonNull View view, List<String> image);

        void onFeedback(String recordId, String feedback);
    }
}
