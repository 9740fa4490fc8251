/*
 * Shows an audio-track panel inside a RelativeLayout. The panel stays invisible until show() or
 * setChangeVideo(AudioPlay) starts the show animation, which makes it visible as the animation
 * begins. setChangeVideo(Normal) starts the hide animation only if the panel is visible; when that
 * animation ends, the panel becomes invisible and the listener's onHide runs. Both animation
 * listeners and onTouchEvent share the animEnd flag, so touches are consumed only while the panel
 * is shown and still. Clicking the change-video text only reports Normal to the listener, so the
 * caller must call setChangeVideo to actually switch.
 */
package com.aliyun.vodplayerview.view.moreaudio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * 选换音轨视图
 */
public class CustomMoreAudioView extends RelativeLayout implements ITheme {

    private final static String TAG = CustomMoreAudioView.class.getSimpleName();

    private Animation showAnim;
    private Animation hideAnim;

    private View mMainMoreAudioView;
    /**
     * 显示/隐藏动画是否已结束
     */
    private boolean animEnd = true;

    private TextView mChangeVideo;
    private OnChangeAudioClickListener mOnChangeAudioClickListener = null;


    /**
     * Becomes true after setChangeVideo(AudioPlay) and false after setChangeVideo(Normal); show()
     * leaves it unchanged, and getAudioPlayState reads it.
     */
    private boolean mAudioPlay = false;

    public enum ChangeAudioValue {
        /**
         * 正常模式
         */
        Normal,
        /**
         * 音频模式
         */
        AudioPlay
    }

    /**
     * 切换音轨点击事件监听
     */
    public interface OnChangeAudioClickListener {
        void onChangeAudioClick(ChangeAudioValue value);

        void onViewTouch();

        void onHide();
    }

    public CustomMoreAudioView(Context context) {
        super(context);
        init();
    }

    public CustomMoreAudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMoreAudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private AliyunScreenMode mScreenMode;

    /**
     * Only mChangeVideo is wired to this listener; it reports Normal and leaves both the
     * visibility and mAudioPlay unchanged.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnChangeAudioClickListener == null) {
                return;
            }
            if (v == mChangeVideo) {
                mOnChangeAudioClickListener.onChangeAudioClick(ChangeAudioValue.Normal);
            }
        }
    };

    /**
     * With no animation there is no onHide, so onHide fires only after a panel that was actually
     * visible fades out.
     */
    private void hide() {
        // 主界面隐藏,无需更改界面显示
        if (mMainMoreAudioView.getVisibility() == VISIBLE) {
            mMainMoreAudioView.startAnimation(hideAnim);
        }
    }

    /**
     * Inflates the layout before any findViewById lookup and hides the panel before the listeners
     * are attached. The closing setChangeVideo(Normal) finds the panel invisible, so no animation
     * or onHide runs and mAudioPlay starts false.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.more_audio_view, this, true);

        mMainMoreAudioView = findViewById(R.id.more_audio_group);
        //默认隐藏
        mMainMoreAudioView.setVisibility(INVISIBLE);

        mChangeVideo = (TextView) findViewById(R.id.audio_change_video);
        mChangeVideo.setOnClickListener(mClickListener);

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.view_speed_show);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.view_speed_hide);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
                // The panel becomes visible only when the show animation starts, so it stays
                // hidden until the animation actually runs.
                mMainMoreAudioView.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The panel is set invisible before onHide, so the listener already sees it
                // hidden; animEnd is reset last.
                mMainMoreAudioView.setVisibility(INVISIBLE);
                if (mOnChangeAudioClickListener != null) {
                    mOnChangeAudioClickListener.onHide();
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 初始化默认模式
        setChangeVideo(ChangeAudioValue.Normal);
    }


    public boolean getAudioPlayState() {
        return mAudioPlay;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are consumed only while the panel is visible and no animation is running. The
        // view reports onViewTouch but does not hide itself; any other touch falls through to the
        // RelativeLayout default.
        if (mMainMoreAudioView.getVisibility() == VISIBLE && animEnd) {
            if (mOnChangeAudioClickListener != null) {
                mOnChangeAudioClickListener.onViewTouch();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 切换正常模式/音频模式, 音频模式下显示视图
     *
     * @param value 目标模式
     */
    public void setChangeVideo(ChangeAudioValue value) {
        // A null value is ignored, leaving both the mode and the visibility unchanged.
        if (value == null) {
            return;
        }
        if (value == ChangeAudioValue.Normal) {
            hide();
            mAudioPlay = false;

        } else {
            // AudioPlay restarts the show animation even if the panel is already visible, whereas
            // Normal hides it only when it is visible.
            mMainMoreAudioView.startAnimation(showAnim);
            mAudioPlay = true;
        }
    }

    public void setOnChangeAudioClickListener(OnChangeAudioClickListener l) {
        this.mOnChangeAudioClickListener = l;
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        updateBtnTheme();
    }

    private void updateBtnTheme() {

    }

    public void setScreenMode(AliyunScreenMode mode) {


    }

    public void show(AliyunScreenMode mode) {
        setScreenMode(mode);
        // Unlike setChangeVideo, this shows the panel without changing mAudioPlay.
        mMainMoreAudioView.startAnimation(showAnim);
    }
}
