/*
 * Shows a pop-up panel of five playback-speed radio buttons that fades in and out with loaded
 * animations and reports choices to one OnSpeedClickListener. A button click only forwards the
 * matching SpeedValue to the listener. The stored speed, the checked button and its color change
 * only through setSpeed, which then starts the hide animation. When the hide animation ends, the
 * panel becomes invisible and onHide runs; if the speed changed since the last show, a tip naming
 * the new speed appears for one second. The animEnd flag, shared by both animation listeners, lets
 * a touch outside the buttons close the panel only when no animation is running.
 */
package com.aliyun.vodplayerview.view.speed;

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
 * 倍速view
 */
public class CustomSpeedView extends RelativeLayout implements ITheme {
    private static final String TAG = CustomSpeedView.class.getSimpleName();
    private View mMainSpeedView;
    private RadioButton mSlowBtn;
    private RadioButton mOneQrtTimeBtn;
    private RadioButton mNormalBtn;
    private RadioButton mOneHalfTimeBtn;
    private RadioButton mTwoTimeBtn;
    private Animation showAnim, hideAnim;
    private AliyunScreenMode mScreenMode;
    private TextView mSpeedTip;
    /**
     * False while the show or hide animation runs; onTouchEvent ignores closing touches until it
     * is true again.
     */
    private boolean animEnd = true;
    private CustomSpeedView.SpeedValue mSpeedValue;
    private CustomSpeedView.OnSpeedClickListener mOnSpeedClickListener = null;
    /**
     * True only when the latest setSpeed call changed the value. show() resets it, so the hide
     * animation shows the tip only for a change made since the panel was last shown.
     */
    private boolean mSpeedChanged = false;
    private int mSpeedDrawable = R.drawable.alivc_speed_dot_blue;
    /**
     * Color resource for the checked button's text; setTheme replaces it and updateBtnTheme
     * applies it.
     */
    private int mSpeedTextColor = R.color.alivc_player_theme_blue;

    /**
     * One listener serves all five buttons. It picks the SpeedValue by comparing the clicked view
     * with each button field, and it does nothing when no listener is set.
     */
    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnSpeedClickListener == null) {
                return;
            }
            if (v == mSlowBtn) {
                mOnSpeedClickListener.onSpeedClick(CustomSpeedView.SpeedValue.Slow);
            } else if (v == mNormalBtn) {
                mOnSpeedClickListener.onSpeedClick(CustomSpeedView.SpeedValue.Normal);
            } else if (v == mOneQrtTimeBtn) {
                mOnSpeedClickListener.onSpeedClick(CustomSpeedView.SpeedValue.OneQuartern);
            } else if (v == mOneHalfTimeBtn) {
                mOnSpeedClickListener.onSpeedClick(CustomSpeedView.SpeedValue.OneHalf);
            } else if (v == mTwoTimeBtn) {
                mOnSpeedClickListener.onSpeedClick(CustomSpeedView.SpeedValue.Twice);
            }
        }
    };

    public enum SpeedValue {
        /**
         * 慢速（0.75倍）
         */
        Slow,
        /**
         * 正常
         */
        Normal,
        OneQuartern,
        OneHalf,
        Twice
    }

    public CustomSpeedView(Context context) {
        super(context);
        init();
    }

    public CustomSpeedView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSpeedView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts the hide animation only if the panel is visible, and its end listener does the actual
     * hiding. Calling this while hidden, as the setSpeed call in init does, has no effect.
     */
    private void hide() {
        if (mMainSpeedView.getVisibility() == View.VISIBLE) {
            mMainSpeedView.startAnimation(hideAnim);
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.speed_video_view, this, true);
        mMainSpeedView = findViewById(R.id.speed_group);
        // The panel and the tip both start invisible; the show animation's start listener makes
        // the panel visible.
        mMainSpeedView.setVisibility(INVISIBLE);
        mSlowBtn = findViewById(R.id.speed_slow);
        mOneQrtTimeBtn = findViewById(R.id.speed_one_quartern);
        mNormalBtn = findViewById(R.id.speed_normal);
        mOneHalfTimeBtn = findViewById(R.id.speed_one_half);
        mTwoTimeBtn = findViewById(R.id.speed_two);
        mSpeedTip = (TextView) findViewById(R.id.speed_tip);
        mSpeedTip.setVisibility(INVISIBLE);
        mSlowBtn.setOnClickListener(mClickListener);
        mOneQrtTimeBtn.setOnClickListener(mClickListener);
        mNormalBtn.setOnClickListener(mClickListener);
        mOneHalfTimeBtn.setOnClickListener(mClickListener);
        mTwoTimeBtn.setOnClickListener(mClickListener);

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.view_speed_show);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.view_speed_hide);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The panel becomes visible only when the show animation actually starts.
                animEnd = false;
                mMainSpeedView.setVisibility(VISIBLE);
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
                // Visibility is dropped only at the end, so the animation plays on a visible view.
                // The listener is then told, and the optional tip follows.
                mMainSpeedView.setVisibility(INVISIBLE);
                if (mOnSpeedClickListener != null) {
                    mOnSpeedClickListener.onHide();
                }
                if (mSpeedChanged) {
                    // Slow takes its speed name from the Slow button's label.
                    String s = "";
                    if (mSpeedValue == CustomSpeedView.SpeedValue.Slow) {
                        s = mSlowBtn.getText().toString();
                    } else if (mSpeedValue == CustomSpeedView.SpeedValue.OneQuartern) {
                        s = getResources().getString(R.string.alivc_speed_optf_times);
                    } else if (mSpeedValue == CustomSpeedView.SpeedValue.Normal) {
                        s = getResources().getString(R.string.alivc_speed_one_times);
                    } else if (mSpeedValue == CustomSpeedView.SpeedValue.OneHalf) {
                        s = getResources().getString(R.string.alivc_speed_opt_times);
                    } else if (mSpeedValue == CustomSpeedView.SpeedValue.Twice) {
                        s = getResources().getString(R.string.alivc_speed_twice_times);
                    }

                    // The speed name is formatted into the tips string; for example, Twice fills
                    // it with the alivc_speed_twice_times text.
                    String msg = getContext().getString(R.string.alivc_speed_tips, s);
                    mSpeedTip.setText(msg);
                    mSpeedTip.setVisibility(VISIBLE);
                    // The tip hides itself 1000 ms after it is shown.
                    mSpeedTip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSpeedTip.setVisibility(INVISIBLE);
                        }
                    }, 1000);
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setSpeed(CustomSpeedView.SpeedValue.Normal);
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(mSlowBtn);
        setRadioButtonTheme(mNormalBtn);
        setRadioButtonTheme(mOneQrtTimeBtn);
        setRadioButtonTheme(mOneHalfTimeBtn);
        setRadioButtonTheme(mTwoTimeBtn);
    }

    /**
     * A checked button gets the theme color and every other button gets the shared light white, so
     * this must run after any change of checked state.
     */
    private void setRadioButtonTheme(RadioButton radioButton){
        if(radioButton.isChecked()){
            radioButton.setTextColor(ContextCompat.getColor(getContext(), mSpeedTextColor));
        }else{
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.alivc_common_font_white_light));
        }
    }

    /**
     * Exactly one button ends up checked, the one matching mSpeedValue, and then the text colors
     * are refreshed.
     */
    private void updateSpeedCheck() {
        mSlowBtn.setChecked(mSpeedValue == CustomSpeedView.SpeedValue.Slow);
        mOneQrtTimeBtn.setChecked(mSpeedValue == CustomSpeedView.SpeedValue.OneQuartern);
        mNormalBtn.setChecked(mSpeedValue == CustomSpeedView.SpeedValue.Normal);
        mOneHalfTimeBtn.setChecked(mSpeedValue == CustomSpeedView.SpeedValue.OneHalf);
        mTwoTimeBtn.setChecked(mSpeedValue == CustomSpeedView.SpeedValue.Twice);
        updateBtnTheme();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches this view while the panel is fully shown closes it and is consumed.
        // Touches during an animation, or while the panel is hidden, get the default handling.
        if (mMainSpeedView.getVisibility() == View.VISIBLE && animEnd) {
            hide();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置全屏/竖屏模式，当前不做处理
     */
    public void setScreenMode(AliyunScreenMode mode) {
    }

    public void setOnSpeedClickListener(CustomSpeedView.OnSpeedClickListener l) {
        mOnSpeedClickListener = l;
    }

    /**
     * Null is ignored. A new value is stored, marked as changed and re-checked on the buttons; the
     * same value clears the changed flag. Either way the panel starts hiding if visible. For
     * example, picking OneHalf while Normal is set checks OneHalf, hides the panel, and the tip
     * appears when the hide ends.
     */
    public void setSpeed(CustomSpeedView.SpeedValue s) {
        if (s == null) {
            return;
        }
        if (mSpeedValue != s) {
            mSpeedValue = s;
            mSpeedChanged = true;
            updateSpeedCheck();
        } else {
            mSpeedChanged = false;
        }
        hide();
    }

    /**
     * 设置主题
     */
    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // Any theme not matched below keeps these blue defaults.
        mSpeedDrawable = R.drawable.alivc_speed_dot_blue;
        mSpeedTextColor = R.color.alivc_player_theme_blue;

        if (theme == AliyunVodPlayerView.Theme.Blue) {
            mSpeedDrawable = R.drawable.alivc_speed_dot_blue;
            mSpeedTextColor = R.color.alivc_player_theme_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            mSpeedDrawable = R.drawable.alivc_speed_dot_green;
            mSpeedTextColor = R.color.alivc_player_theme_green;
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            mSpeedDrawable = R.drawable.alivc_speed_dot_orange;
            mSpeedTextColor = R.color.alivc_player_theme_orange;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            mSpeedDrawable = R.drawable.alivc_speed_dot_red;
            mSpeedTextColor = R.color.alivc_player_theme_red;
        }
        // Recolors the buttons at once with the new text color.
        updateBtnTheme();
    }

    /**
     * Clearing the flag means the tip on hide reflects only speeds set while this showing lasts.
     */
    public void show(AliyunScreenMode mode) {
        setScreenMode(mode);
        mSpeedChanged = false;
        mMainSpeedView.startAnimation(showAnim);
    }

    /**
     * onSpeedClick reports a button press; onHide runs each time the hide animation finishes.
     */
    public interface OnSpeedClickListener {
        void onSpeedClick(CustomSpeedView.SpeedValue s);

        void onHide();
    }

}
