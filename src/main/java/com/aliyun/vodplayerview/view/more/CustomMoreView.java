/*
 * A grid overlay of "more" menu buttons for the player that fades a main panel in and out and
 * reports button actions to a single registered listener. A click is routed by comparing the view
 * with each button field, and afterwards the panel starts hiding. A touch reaching the grid while
 * the panel is visible and no fade is running also hides it. When the hide fade ends, the panel
 * becomes invisible and the listener's onHide is called. The voice-enhancement button keeps two
 * flags: a click toggles enhancement and clears the double mode, while a long press during
 * enhancement turns on double mode; updateIsVoiceStronger keeps its icon and text color in step.
 * setmIsForceFullScreen and setIsAudition choose which buttons are shown, and once
 * force-fullscreen is set, setIsAudition calls are ignored.
 */
package com.aliyun.vodplayerview.view.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.view.speed.CustomSpeedView;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class CustomMoreView extends GridLayout implements ITheme {
    private static final String TAG = CustomSpeedView.class.getSimpleName();
    /**
     * 主界面
     */
    private View mMainMoreView;
    /**
     * 定时关闭
     */
    private TextView mTimingCloseBtn;
    /**
     * 倍速
     */
    private TextView mSpeedBtn;
    /**
     * 音频
     */
    private TextView mAudioBtn;
    /**
     * 分享
     */
    private TextView mShareBtn;
    /**
     * 评价
     */
    private TextView mEvaluateBtn;
    /**
     * 设置
     */
    private TextView mSettingBtn;
    /**
     * 离线设置
     */
    private TextView mSettingOfflineBtn;
    /**
     * 人声增强
     */
    private TextView mVoiceStrongerBtn;
    /**
     * 显示、隐藏动画
     */
    private Animation showAnim, hideAnim;

    private AliyunScreenMode mScreenMode;

    private boolean isForceFullScreen;

    /**
     * False while either fade animation runs. onTouchEvent uses it to ignore touches during a fade
     * instead of restarting the hide.
     */
    private boolean animEnd = true;


    public CustomMoreView(Context context) {
        super(context);
        init();
    }
    public CustomMoreView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();

    }
    public CustomMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private OnMoreClickListener mOnMoreClickListener = null;


    private boolean mMoreChanged = false;

    /**
     * 默认倍速图标
     */
    private int mMoreDrawable = R.drawable.ali_more_speed_normal_ic;

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, a click does nothing and the panel stays open, because the
            // hide call below is never reached.
            if (null == mOnMoreClickListener) {
                return;
            }
            if (v == mTimingCloseBtn) {
                mOnMoreClickListener.onMoreTimingCloseClick();
            } else if (v == mSpeedBtn) {
                mOnMoreClickListener.onMoreSpeedClick();
            } else if (v == mAudioBtn) {
                mOnMoreClickListener.onMoreAudioClick();
            } else if (v == mShareBtn) {
                mOnMoreClickListener.onMoreShareClick();
            } else if (v == mEvaluateBtn) {
                mOnMoreClickListener.onMoreEvaluateClick();
            } else if (v == mSettingBtn || v == mSettingOfflineBtn) {
                mOnMoreClickListener.onMoreSettingClick();
            }else if (v == mVoiceStrongerBtn) {
                //切换人声增强
                isVoiceStronger = !isVoiceStronger;
                //更新
                updateIsVoiceStronger(isVoiceStronger,false);
                mOnMoreClickListener.onVoiceStrongerClick(isVoiceStronger,false);
            }
            // Any click that reaches here starts the hide fade. The listener is notified first,
            // then onHide follows when the fade ends.
            hide();
        }
    };

    private View.OnLongClickListener mLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Only a long press on the voice button while enhancement is on is consumed. Consuming
            // it suppresses the click and does not hide the panel; returning false lets the touch
            // end as a normal click.
            if (v == mVoiceStrongerBtn){
                if (isVoiceStronger) {//如果开启了人声增强
                    isDoubleVoiceStronger = true;
                    //双重人声增强
                    updateIsVoiceStronger(true,true);
                    if (mOnMoreClickListener != null) {
                        mOnMoreClickListener.onVoiceStrongerClick(true,true);
                    }
                    return true;//消耗长按事件，不向之后进行传递
                }
            }
            //其他情况不消耗事件
            return false;
        }
    };

    private boolean isVoiceStronger ;//是否开启了人声增强
    private boolean isDoubleVoiceStronger ;//是否是双重人声增强

    //是否是双重人声增强
    public boolean isDoubleVoiceStronger (){
        // Double mode counts only while plain enhancement is on, so a stale double flag is never
        // reported.
        if (!isVoiceStronger){
            //必须是普通声音增强开启了的前提下
            return false;
        }
        return isDoubleVoiceStronger;
    }

    //是否开启了人声增强
    public boolean isVoiceStronger(){
        return isVoiceStronger;
    }



    private void init() {
        // The layout is inflated directly into this grid. The panel starts INVISIBLE so the first
        // show() fades it in from hidden.
        LayoutInflater.from(getContext()).inflate(R.layout.more_video_view, this, true);
        mMainMoreView = findViewById(R.id.more_group);
        mMainMoreView.setVisibility(View.INVISIBLE);

        mTimingCloseBtn = (TextView) findViewById(R.id.more_timing_close);
        mSpeedBtn = (TextView) findViewById(R.id.more_speed);
        mAudioBtn = (TextView) findViewById(R.id.more_audio);
        mShareBtn = (TextView) findViewById(R.id.more_share);
        mEvaluateBtn = (TextView) findViewById(R.id.more_evaluate);
        mSettingBtn = (TextView) findViewById(R.id.more_setting);
        mSettingOfflineBtn = (TextView) findViewById(R.id.more_setting_offline);
        // The offline setting button stays hidden unless setmIsForceFullScreen(true) shows it.
        mSettingOfflineBtn.setVisibility(View.GONE);
        mVoiceStrongerBtn = (TextView) findViewById(R.id.more_voice_stronger);

        mTimingCloseBtn.setOnClickListener(mClickListener);
        mSpeedBtn.setOnClickListener(mClickListener);
        mAudioBtn.setOnClickListener(mClickListener);
        mShareBtn.setOnClickListener(mClickListener);
        mEvaluateBtn.setOnClickListener(mClickListener);
        mSettingBtn.setOnClickListener(mClickListener);
        mSettingOfflineBtn.setOnClickListener(mClickListener);
        mVoiceStrongerBtn.setOnClickListener(mClickListener);
        mVoiceStrongerBtn.setOnLongClickListener(mLongClickListener);

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
                // The panel is made visible when the fade-in starts so the animation can be seen.
                // The hide fade's end listener sets it back to INVISIBLE.
                mMainMoreView.setVisibility(VISIBLE);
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
                // Visibility changes only after the fade-out finishes, and onHide is sent to the
                // listener at that point.
                mMainMoreView.setVisibility(INVISIBLE);
                if (null != mOnMoreClickListener) {
                    mOnMoreClickListener.onHide();
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /** 设置主题-更多界面水波（不作处理）
     * @param theme 主题枚举
     */
    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
    }

    public void show(AliyunScreenMode screenMode) {
        // This restarts the fade-in whatever the current visibility is.
        mMainMoreView.startAnimation(showAnim);
    }

    private void hide() {
        /*主界面可见时执行隐藏动画*/
        if (mMainMoreView.getVisibility() == VISIBLE) {
            mMainMoreView.startAnimation(hideAnim);
        }
    }


    public void setIsAudition(boolean mIsAudition) {
        // Once force-fullscreen is set, audition changes are ignored so they cannot undo its
        // button layout. The share button is never touched here.
        if (isForceFullScreen){
            return;
        }
        mEvaluateBtn.setVisibility(mIsAudition ? GONE : VISIBLE);
        mSettingBtn.setVisibility(mIsAudition ? GONE : VISIBLE);
        mSettingOfflineBtn.setVisibility(GONE);
    }
    /**
     * 设置点击监听
     *
     * @param onShowMoreClickListener OnShowMoreClickListener
     */
    public void setOnMoreClickListener(OnMoreClickListener onShowMoreClickListener) {
        this.mOnMoreClickListener = onShowMoreClickListener;
    }

    public interface OnMoreClickListener {
        /**
         * 倍速点击接口
         */
        void onMoreSpeedClick();

        /**
         * 音频点击接口
         */
        void onMoreAudioClick();

        /**
         * 分享点击接口
         */
        void onMoreShareClick();

        /**
         * 评价点击接口
         */
        void onMoreEvaluateClick();

        /**
         * 设置点击接口
         */
        void onMoreSettingClick();

        /**
         * 定时关闭
         */
        void onMoreTimingCloseClick();

        /**
         * 隐藏
         */
        void onHide();

        /**
         * 人声增强
         */
        void onVoiceStrongerClick(boolean isVoiceStronger,boolean isDoubleVoiceStronger);//是否开启了人声增强,是否是双重人声增强

    }

    public void setmIsForceFullScreen(boolean isForceFullScreen) {
        // The flag is stored before the buttons are updated, so later setIsAudition calls return
        // early while it is true.
        this.isForceFullScreen = isForceFullScreen;
        mEvaluateBtn.setVisibility(isForceFullScreen ? GONE : VISIBLE);
        mShareBtn.setVisibility(isForceFullScreen ? GONE :VISIBLE );
        mSettingBtn.setVisibility(isForceFullScreen ? GONE : VISIBLE);
        mSettingOfflineBtn.setVisibility(isForceFullScreen ? VISIBLE : GONE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is consumed only to close a fully shown panel. During a fade, or while the
        // panel is hidden, default GridLayout handling applies.
        if (mMainMoreView.getVisibility() == View.VISIBLE && animEnd) {
            hide();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 更新倍速的显示
     *
     * @param speed
     */
    public void updateSpeedBtnTheme(CustomSpeedView.SpeedValue speed) {
        if (speed == CustomSpeedView.SpeedValue.Slow) {
            mMoreDrawable = R.drawable.ali_more_speed_slow_ic;
        } else if (speed == CustomSpeedView.SpeedValue.Normal) {
            mMoreDrawable = R.drawable.ali_more_speed_normal_ic;
        } else if (speed == CustomSpeedView.SpeedValue.OneQuartern) {
            mMoreDrawable = R.drawable.ali_more_speed_one_quarter_ic;
        } else if (speed == CustomSpeedView.SpeedValue.OneHalf) {
            mMoreDrawable = R.drawable.ali_more_speed_one_half_ic;
        } else if (speed == CustomSpeedView.SpeedValue.Twice) {
            mMoreDrawable = R.drawable.ali_more_speed_two_ic;
        }
        // The speed icon is reapplied even when no case matched, using the icon already stored.
        setRadioButtonTheme(mSpeedBtn);
    }


    /**
     * 设置主题图标..
     */
    private void setRadioButtonTheme(TextView textView) {
        // Only the top drawable is set. Passing 0 for the other sides leaves them with no
        // drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, mMoreDrawable, 0, 0);
    }

    /**
     * 刷新状态
     */
    public void updateIsVoiceStronger(boolean isVoiceStronger,boolean isDoubleVoiceStronger) {
        this.isVoiceStronger = isVoiceStronger;
        this.isDoubleVoiceStronger = isDoubleVoiceStronger;

        // When enhancement is off, the double flag is forced to false whatever argument was given,
        // so both flags stay consistent for isDoubleVoiceStronger().
        if (isVoiceStronger){
            //如果是双重人声增强的状态
            int drawableId = isDoubleVoiceStronger?R.drawable.ali_more_voice_stronger_double_press_ic:R.drawable.ali_more_voice_stronger_press_ic;
            setRadioButtonTheme(mVoiceStrongerBtn,drawableId);
            mVoiceStrongerBtn.setTextColor(0xfff8a859);
        }else {
            this.isDoubleVoiceStronger = false;
            setRadioButtonTheme(mVoiceStrongerBtn,R.drawable.ali_more_voice_stronger_normal_ic);
            mVoiceStrongerBtn.setTextColor(0xffffffff);

        }
    }
    private void setRadioButtonTheme(TextView textView, @DrawableRes int drawable) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, drawable, 0, 0);
    }
}
