/*
 * Replay overlay that fills itself with replay_tip_layout and forwards two presses to one
 * OnReplayClickListener: the replay text calls onReplay and the back icon calls onBack. With no
 * listener set, presses are ignored, and setting a new listener replaces the old one.
 */
package com.aliyun.vodplayerview.view.tipsview;

import android.content.Context;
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
 * 重播view
 */
public class CustomReplayView extends RelativeLayout implements ITheme{


    /**
     * Callbacks for the two overlay controls; each fires once per press.
     */
    public interface OnReplayClickListener {
        void onReplay();
        void onBack();
    }
    private OnReplayClickListener mOnReplayClickListener = null;
    public void setOnReplayClickListener(OnReplayClickListener l) {
        mOnReplayClickListener = l;
    }

    private ImageView mBackBtn;
    private TextView mReplayBtn;

    public CustomReplayView(Context context) {
        super(context);
        init();
    }

    public CustomReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomReplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getApplicationContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        getContext().getResources();

        // Inflated with no parent, then attached below with MATCH_PARENT params so the overlay
        // covers this whole view.
        View view = inflater.inflate(R.layout.replay_tip_layout, null);

        RelativeLayout.LayoutParams mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
        addView(view, mLayoutParams);

        mBackBtn = (ImageView)view.findViewById(R.id.iv_player_replay_back);
        mReplayBtn = (TextView)view.findViewById(R.id.tv_player_replay);

        // The listener field is read at click time, so a listener set after construction still
        // receives presses.
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnReplayClickListener != null){
                    mOnReplayClickListener.onBack();
                }
            }
        });
        mReplayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnReplayClickListener != null){
                    mOnReplayClickListener.onReplay();
                }
            }
        });
    }

    /**
     * Theme changes leave this view unchanged.
     */
    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

    }
}
