/*
 * Binds each paper item of a mode-exam list to a row, choosing the enrolment text and the action
 * button's label, background and colour from the exam's time window and its booking flag. The time
 * window comes from CommonUtils.checkTimeWindow on the start and end strings. Only the results 2
 * and 1 get their own branches; every other value falls to the not-started branch. A tap on the
 * button goes through onButtonClick to the single listener registered with setOnClick, which
 * receives the button's current label so it can tell booking, cancelling and the other states
 * apart.
 */
package com.welvivio.kaoyan.adapter.mode;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYModeBean;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.util.ArrayList;

public class ModeAdapter extends CommonAdapter<ZYModeBean.ResultDataBean.PaperListBean> {
    /**
     * Set through setOnClick and called by onButtonClick without a null check, so it has to be
     * registered before any row's button is tapped.
     */
    private OnModeButtonClickListener listener;

    public ModeAdapter(Context context, ArrayList<ZYModeBean.ResultDataBean.PaperListBean> dataList, int layoutId) {
        super(context, dataList, layoutId);
    }

    @Override
    public void convert(ViewHolder holder, final ZYModeBean.ResultDataBean.PaperListBean bean, final int position) {
        final TextView tvButtonState = holder.getView(R.id.tvItemModeButton);

        holder.setText(R.id.tvModeTitle, bean.getDirectoryName());
        holder.setText(R.id.tvModeContent, bean.getPaperName());
        holder.setText(R.id.tvModeStartTime, bean.getStratTime() + "-" + bean.getEndTime());
        TextView tvEnlistNumber = holder.getView(R.id.tvApplyNum);
        int baomingFlag = bean.getIsBaoMing();
        // The third argument is an empty string, and the returned value picks one of the three
        // branches below.
        int startOrDoing = CommonUtils.checkTimeWindow(bean.getStratTime(), bean.getEndTime(), "");
        // These defaults are written on every bind, which also resets recycled rows. The
        // not-started branch keeps them, while the ended and in-progress branches overwrite both
        // the text and the colour.
        tvEnlistNumber.setText(bean.getEnlistNumber() + "人已报名");
        tvEnlistNumber.setTextColor(Color.parseColor("#59A8F8"));

        if (startOrDoing == 2) {//已结束
            tvEnlistNumber.setText(bean.getEnlistNumber() + "人正在参与");
            tvEnlistNumber.setTextColor(Color.parseColor("#F04F3F"));
            tvButtonState.setText("考试结束");
            tvButtonState.setBackgroundResource(R.drawable.mode_end_bg);
            tvButtonState.setTextColor(mContext.getResources().getColor(R.color.text_gray_9));

        } else if (startOrDoing == 1) {//正在考试中
            tvEnlistNumber.setText(bean.getEnlistNumber() + "人正在参与");
            tvEnlistNumber.setTextColor(Color.parseColor("#F04F3F"));
            tvButtonState.setBackgroundResource(R.drawable.mode_start_bg);
            // An in-progress row gets an empty label, so a tap here passes an empty string to the
            // listener.
            tvButtonState.setText("");
        } else {//未开始
            // A flag of 0 offers booking; any other value is treated as already booked.
            if (baomingFlag == 0) {//可以预约
                tvButtonState.setText("预约");
                tvButtonState.setBackgroundResource(R.drawable.mode_order_bg);
                tvButtonState.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                //已预约：取消预约
                tvButtonState.setBackgroundResource(R.drawable.mode_end_bg);
                tvButtonState.setText("取消预约");
                tvButtonState.setTextColor(mContext.getResources().getColor(R.color.text_gray_9));

            }
        }

        //预约、取消预约
        holder.setOnClickListener(R.id.tvItemModeButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModeAdapter.this.onButtonClick(bean, position, tvButtonState, view);
            }
        });
    }

    /**
     * 预约、取消预约
     *
     * @param bean     试卷信息
     * @param position 位置
     * @param view     当前按钮
     * @param button   按钮View
     */
    private void onButtonClick(ZYModeBean.ResultDataBean.PaperListBean bean,
                               int position, TextView button, View view) {
        // The trimmed label is what the listener receives as isCancel, for example "取消预约" for a
        // booked paper or "" while the exam runs. The view argument is not used.
        listener.onModeButtonClick(bean, position, button.getText().toString().trim());
    }

    public interface OnModeButtonClickListener {
        void onModeButtonClick(ZYModeBean.ResultDataBean.PaperListBean bean, int position, String isCancel);
    }

    public void setOnClick(OnModeButtonClickListener listener) {
        this.listener = listener;
    }
}
