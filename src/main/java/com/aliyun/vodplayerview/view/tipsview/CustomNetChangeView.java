/*
 * Tip overlay shown on a network change, with two layouts chosen by updateNetChangeVisible. With
 * false it shows the back icon and the continue prompt, whose presses call onStopPlay and
 * onContinuePlay. With true it shows only a reminder and hides the whole view 3 seconds later. One
 * Handler holds the pending hide, and each call clears it first, so only the latest call's timer
 * can fire.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * 网络切换提示view
 */
public class CustomNetChangeView extends RelativeLayout implements ITheme{
    private TextView tvNetChange;
    private TextView tvNetChangeTip;
    private TextView tvNetChangeRemind;
    private ImageView ivBack;
    private OnNetChangeClickListener mOnNetChangeClickListener = null;
    private boolean isAlow4GPlay;
    /**
     * Bound to the looper of the thread that constructs the view, which is where the delayed hide
     * runs.
     */
    private final Handler mHideHandler = new Handler();


    public CustomNetChangeView(Context context) {
        super(context);
        init();
    }

    public CustomNetChangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomNetChangeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getContext().getResources();

        // Inflated without a parent, so the layout is added below with MATCH_PARENT params to fill
        // this view.
        View view = inflater.inflate(R.layout.net_change_tip_layout, null);

        RelativeLayout.LayoutParams mLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(view, mLayoutParams);

        ivBack = (ImageView) view.findViewById(R.id.iv_net_change_back);
        tvNetChange = (TextView) view.findViewById(R.id.tv_net_change_continue);
        tvNetChangeTip = (TextView) view.findViewById(R.id.tv_net_change_continue_tip);
        tvNetChangeRemind = (TextView) view.findViewById(R.id.tv_net_change_continue_remind);

        tvNetChange.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNetChangeClickListener != null) {
                    mOnNetChangeClickListener.onContinuePlay();
                }
            }
        });
        ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnNetChangeClickListener != null) {
                    mOnNetChangeClickListener.onStopPlay();
                }
            }
        });

        // Starts in the prompt layout with no pending hide.
        updateNetChangeVisible(false);
    }

    public interface OnNetChangeClickListener {
        void onContinuePlay();

        void onStopPlay();
    }

    public void setOnNetChangeClickListener(OnNetChangeClickListener l) {
        mOnNetChangeClickListener = l;
    }


    /**
     * 更新网络提示的显示内容
     *
     * @param isAlow4GPlay 是否允许4G播放
     */
    public void updateNetChangeVisible(boolean isAlow4GPlay) {
        this.isAlow4GPlay = isAlow4GPlay;
        // Cancels any earlier 3-second hide. Switching back to the prompt layout before it fires
        // keeps the view shown, and a repeated true call restarts the delay.
        mHideHandler.removeCallbacksAndMessages(null);
        if (isAlow4GPlay) {
            ivBack.setVisibility(GONE);
            tvNetChange.setVisibility(GONE);
            tvNetChangeTip.setVisibility(GONE);
            tvNetChangeRemind.setVisibility(VISIBLE);
            // 3秒后隐藏流量提醒
            mHideHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The view's context must be an Activity for this cast. No hide is done if
                    // that Activity is already finishing.
                    if (((Activity) getContext()).isFinishing()){
                        return;
                    }
                    // Hides the whole overlay, not just the reminder text; the view stays GONE
                    // until its visibility is set again.
                    setVisibility(GONE);
                }
            }, 3000);
        } else {
            ivBack.setVisibility(VISIBLE);
            tvNetChange.setVisibility(VISIBLE);
            tvNetChangeTip.setVisibility(VISIBLE);
            tvNetChangeRemind.setVisibility(GONE);
        }
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

    }
}
