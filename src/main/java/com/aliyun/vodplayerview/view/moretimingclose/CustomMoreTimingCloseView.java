/*
 * An overlay panel of four radio buttons for choosing a timed-close option, with the same fade-in,
 * fade-out and touch-to-dismiss handling as a simple popup. Two values track the selection.
 * mTimingCloseValue is the applied option, set only through setTimingClose, and it decides which
 * button is checked. closeSelectIndex is the last option reported through onTimingCloseClick, and
 * it stops a repeated click on the same option from being reported twice. The click handler itself
 * only notifies the listener; the caller passes the value back to setTimingClose, which updates
 * the checks and colours and starts the fade-out. The checked button takes the theme colour and
 * the others take a light white.
 */
package com.aliyun.vodplayerview.view.moretimingclose;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

/**
 * 播放器的定时关闭view
 */

public class CustomMoreTimingCloseView extends RelativeLayout implements ITheme {
    private static final String TAG = CustomMoreTimingCloseView.class.getSimpleName();

    /**
     * 定时关闭选项
     */
    public enum TimingCloseValue {
        /**
         * 不关闭
         */
        Normal,
        /**
         * 播放完当前
         */
        FinishCurrent,
        /**
         * 30分钟后
         */
        HalfHour,
        /**
         * 60分钟后
         */
        Hour
    }

    private View mMainTimingCloseView;

    private RadioButton mNoCloseBtn;
    private RadioButton mFinishBtn;
    private RadioButton mHalfHourBtn;
    private RadioButton mHourBtn;
    private TextView mTimingCloseTip;

    private TimingCloseValue mTimingCloseValue;
    /**
     * The last option sent to the listener, or null when nothing has been reported since the
     * applied value last changed to something else.
     */
    private TimingCloseValue closeSelectIndex;

    private Animation showAnim;
    private Animation hideAnim;
    private boolean animEnd = true;

    private AliyunScreenMode mScreenMode;
    private OnTimingCloseClickListener mOnTimingCloseClickListener = null;

    /**
     * Set true when the most recent setTimingClose call applied a different value, and false when
     * it repeated the current one.
     */
    private boolean mTimingCloseChanged = false;

    /**
     * Holds a colour resource id, not a resolved colour. setRadioButtonTheme resolves it through
     * ContextCompat each time the buttons are recoloured.
     */
    private int mTimingCloseTextColor = R.color.alivc_player_theme_blue;

    public CustomMoreTimingCloseView(Context context) {
        super(context);
        init();
    }

    public CustomMoreTimingCloseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMoreTimingCloseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        //初始化View
        LayoutInflater.from(getContext()).inflate(R.layout.more_timing_close_view, this, true);
        mMainTimingCloseView = findViewById(R.id.timing_close_group);
        mMainTimingCloseView.setVisibility(INVISIBLE);
        mNoCloseBtn = findViewById(R.id.timing_close_false);
        mFinishBtn = findViewById(R.id.timing_close_finish);
        mHalfHourBtn = findViewById(R.id.timing_close_half_hour);
        mHourBtn = findViewById(R.id.timing_close_hour);
        mTimingCloseTip = findViewById(R.id.timing_close_tip);
        mTimingCloseTip.setVisibility(View.INVISIBLE);

        mNoCloseBtn.setOnClickListener(mClickListener);
        mFinishBtn.setOnClickListener(mClickListener);
        mHalfHourBtn.setOnClickListener(mClickListener);
        mHourBtn.setOnClickListener(mClickListener);

        //初始化动画
        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
                mMainTimingCloseView.setVisibility(VISIBLE);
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
                mMainTimingCloseView.setVisibility(INVISIBLE);
                if (mOnTimingCloseClickListener != null) {
                    mOnTimingCloseClickListener.onHide();
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // mTimingCloseValue is still null at this point, so Normal counts as a change. The
        // no-close button becomes checked and all four buttons are coloured. The hide() call
        // inside does nothing because the panel is still invisible.
        setTimingClose(TimingCloseValue.Normal);
    }

    public void setOnTimingCloseClickListener(OnTimingCloseClickListener l) {
        mOnTimingCloseClickListener = l;
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // Blue is the default, so any theme other than the four listed keeps blue. updateBtnTheme
        // then recolours the buttons without touching their checked state.
        mTimingCloseTextColor = R.color.alivc_player_theme_blue;
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            mTimingCloseTextColor = R.color.alivc_player_theme_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            mTimingCloseTextColor = R.color.alivc_player_theme_green;
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            mTimingCloseTextColor = R.color.alivc_player_theme_orange;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            mTimingCloseTextColor = R.color.alivc_player_theme_red;
        }
        updateBtnTheme();
    }

    /**
     * The colour follows the checked state at the moment of the call, so this has to run again
     * after the checks change, which updateTimingCloseCheck does.
     */
    private void setRadioButtonTheme(RadioButton radioButton) {
        if (radioButton.isChecked()) {
            radioButton.setTextColor(ContextCompat.getColor(getContext(), mTimingCloseTextColor));
        } else {
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.alivc_common_font_white_light));
        }
    }

    /**
     * A null value returns without hiding the panel. Any other value ends with hide(), even when
     * it repeats the current option. Example: the applied value is HalfHour and closeSelectIndex
     * is HalfHour, and this is called with Hour. The applied value becomes Hour, the changed flag
     * becomes true, closeSelectIndex is cleared because it is not Hour, the Hour button is
     * checked, and the panel fades out. A second call with Hour only sets the changed flag to
     * false and calls hide.
     */
    public void setTimingClose(TimingCloseValue timingCloseValue) {
        if (timingCloseValue == null) {
            return;
        }

        //如果本次选中不等于上次选中的定时选项，则更新选中状态
        if (mTimingCloseValue != timingCloseValue) {
            mTimingCloseValue = timingCloseValue;
            mTimingCloseChanged = true;
            // closeSelectIndex is kept only if it already matches the newly applied value. After
            // any other change, clicking an option that was reported earlier is reported again.
            if (closeSelectIndex != timingCloseValue) {
                closeSelectIndex = null;
            }
            updateTimingCloseCheck();
        } else {
            mTimingCloseChanged = false;
        }
        hide();
    }

    private void updateTimingCloseCheck() {
        mNoCloseBtn.setChecked(mTimingCloseValue == TimingCloseValue.Normal);
        mFinishBtn.setChecked(mTimingCloseValue == TimingCloseValue.FinishCurrent);
        mHalfHourBtn.setChecked(mTimingCloseValue == TimingCloseValue.HalfHour);
        mHourBtn.setChecked(mTimingCloseValue == TimingCloseValue.Hour);
        updateBtnTheme();
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(mNoCloseBtn);
        setRadioButtonTheme(mFinishBtn);
        setRadioButtonTheme(mHalfHourBtn);
        setRadioButtonTheme(mHourBtn);
    }

    /**
     * Example: with closeSelectIndex null, clicking Hour calls onTimingCloseClick(Hour) and then
     * stores Hour, so a second click on Hour returns early. The value is stored after the
     * callback, so it survives even if the listener calls setTimingClose(Hour) synchronously and
     * clears closeSelectIndex inside that call.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnTimingCloseClickListener == null) {
                return;
            }

            if (v == mNoCloseBtn) {
                if (closeSelectIndex == TimingCloseValue.Normal) {
                    return;
                }
                mOnTimingCloseClickListener.onTimingCloseClick(TimingCloseValue.Normal);
                closeSelectIndex = TimingCloseValue.Normal;
            } else if (v == mFinishBtn) {
                if (closeSelectIndex == TimingCloseValue.FinishCurrent) {
                    return;
                }
                mOnTimingCloseClickListener.onTimingCloseClick(TimingCloseValue.FinishCurrent);
                closeSelectIndex = TimingCloseValue.FinishCurrent;
            } else if (v == mHalfHourBtn) {
                if (closeSelectIndex == TimingCloseValue.HalfHour) {
                    return;
                }
                mOnTimingCloseClickListener.onTimingCloseClick(TimingCloseValue.HalfHour);
                closeSelectIndex = TimingCloseValue.HalfHour;
            } else if (v == mHourBtn) {
                if (closeSelectIndex == TimingCloseValue.Hour) {
                    return;
                }
                mOnTimingCloseClickListener.onTimingCloseClick(TimingCloseValue.Hour);
                closeSelectIndex = TimingCloseValue.Hour;
            }

        }
    };

    /**
     * The fade-out starts only when the panel is visible. Its end listener hides the panel, calls
     * onHide and resets animEnd.
     */
    private void hide() {
        if (mMainTimingCloseView.getVisibility() == VISIBLE) {
            mMainTimingCloseView.startAnimation(hideAnim);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the panel is visible and no fade is running, a touch that no child consumes
        // dismisses the panel and is consumed. Otherwise the touch goes to the default handling.
        if (mMainTimingCloseView.getVisibility() == VISIBLE && animEnd) {
            hide();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setScreenMode(AliyunScreenMode mode) {

    }

    /**
     * The visibility is not checked, so calling this while the panel is showing restarts the
     * fade-in. The fade-in's start listener is what makes the panel visible.
     */
    public void show(AliyunScreenMode mode) {

        setScreenMode(mode);
        mMainTimingCloseView.startAnimation(showAnim);
    }

    /**
     * onTimingCloseClick receives each newly chosen option. onHide is called after the fade-out
     * has ended.
     */
    public interface OnTimingCloseClickListener {
        void onTimingCloseClick(TimingCloseValue value);

        void onHide();
    }
}
