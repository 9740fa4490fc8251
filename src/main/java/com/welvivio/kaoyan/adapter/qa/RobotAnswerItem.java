/*
 * Supplies one row showing a plain robot text message, with an optional time line and optional
 * action views. Bind fills the text only when it is non-empty and writes a freshly formatted time
 * into tv_qa_t_time on every call. It then shows or hides the time pair from showTime and the
 * action pair from showActions.
 */
package com.welvivio.kaoyan.adapter.qa;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.utils.CommonUtils;

public class RobotAnswerItem implements AdapterItem {

    private String text;
    private boolean showTime = true;
    private boolean showActions;
    private Context context;

    public RobotAnswerItem(Context context, String text, boolean showTime) {
        this.text = text;
        this.showTime = showTime;
        this.context = context;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_teacher;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        // A null or empty text leaves tv_qa_robot_c as the holder last had it.
        if (!TextUtils.isEmpty(text)) {
            holder.findText(R.id.tv_qa_robot_c).setText(text);
        }
        // The time comes from CommonUtils.formatDateTimeNow at bind time, so it is computed again
        // on each rebind.
        holder.findText(R.id.tv_qa_t_time).setText(CommonUtils.formatDateTimeNow());
        if (showTime) {
            holder.findView(R.id.tv_qa_robot_m).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_qa_t_time).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.tv_qa_robot_m).setVisibility(View.GONE);
            holder.findView(R.id.tv_qa_t_time).setVisibility(View.GONE);
        }
        // showActions starts false, so the action views stay hidden unless setShowActions(true)
        // was called before binding. Only then is tv_qa_robot_d made a clickable child.
        if (showActions) {
            holder.findView(R.id.tv_qa_robot_d).setVisibility(View.VISIBLE);
            holder.findView(R.id.tv_qa_robot_my).setVisibility(View.VISIBLE);
            holder.setChildClickable(R.id.tv_qa_robot_d, true);
        } else {
            holder.findView(R.id.tv_qa_robot_d).setVisibility(View.GONE);
            holder.findView(R.id.tv_qa_robot_my).setVisibility(View.GONE);
        }

    }

    public  void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

}
