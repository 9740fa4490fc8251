/*
 * Tip overlay announcing the next item to play, which hides itself 3 seconds after each time it
 * becomes visible. onVisibilityChanged starts the timer. A static Handler subclass that holds only
 * a weak reference to the view sets it invisible when the message arrives, so a pending message
 * does not keep the view alive.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.utils.DensityUtil;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

import java.lang.ref.WeakReference;

/**
 * 自定义提示view
 * 显示下一个即将播放时的提示
 */
public class CustomTipsNextPlayView extends RelativeLayout implements ITheme{
    private static final int DELAY_TIME = 3000;
    private static final int WHAT_HIDE = 0;
    /**
     * Hide delay in milliseconds, initialized to DELAY_TIME (3000).
     */
    private int delayTime = DELAY_TIME;
    private HideHandler mHideHandler = new HideHandler(this);
    private static class HideHandler extends Handler{
        private WeakReference<CustomTipsNextPlayView> controlViewWeakReference;
        public HideHandler(CustomTipsNextPlayView alivcControlView) {
            controlViewWeakReference = new WeakReference<CustomTipsNextPlayView>(alivcControlView);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the view has already been collected, the message is simply dropped.
            CustomTipsNextPlayView controlView = controlViewWeakReference.get();
            if (controlView != null) {
                controlView.setVisibility(INVISIBLE);
            }
            super.handleMessage(msg);
        }
    }
    public CustomTipsNextPlayView(Context context) {
        super(context);
        init();
    }

    public CustomTipsNextPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTipsNextPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 延迟隐藏提示
     */
    private void hideDelayed() {
        // Removing the pending message first restarts the countdown. Showing the view again 2 s
        // after the first show still gives a full 3 s from that moment.
        mHideHandler.removeMessages(WHAT_HIDE);
        mHideHandler.sendEmptyMessageDelayed(WHAT_HIDE, delayTime);
    }

    private void init(){
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.tips_next_play_layout, null);

        RelativeLayout.LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        // The layout is inset by 30 dp at the top and 45 dp at the bottom, each passed through
        // DensityUtil.dip2px.
        mLayoutParams.topMargin = DensityUtil.dip2px(getContext(), 30);
        mLayoutParams.bottomMargin = DensityUtil.dip2px(getContext(), 45);
        addView(view, mLayoutParams);
    }

    @Override
    protected void onVisibilityChanged(@Nullable View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes, so showing a parent
        // restarts the hide timer as well.
        if (visibility == VISIBLE){
            hideDelayed();
        }
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

    }

}
