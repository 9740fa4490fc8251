/*
 * Shows a play-mode panel with three radio buttons: list loop, single loop and normal playback. A
 * click only forwards the chosen PlayModelValue to the listener. The checked state and tints
 * change only when the caller passes that value to setPlayModel, which re-checks the buttons,
 * re-tints them and then fades the panel out if it is visible. show() fades the panel in, and
 * touching the view while it is visible and idle fades it out. When the fade-out ends, the panel
 * becomes invisible and onHide runs. Both animation listeners and onTouchEvent share animEnd. The
 * theme colour chosen in setTheme tints the checked button's icon and text, while unchecked
 * buttons are drawn white.
 */
package com.aliyun.vodplayerview.view.moreplaymodel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class CustomMorePlayModelView extends RelativeLayout implements ITheme {

    private final static String TAG = CustomMorePlayModelView.class.getSimpleName();

    private Animation showAnim;
    private Animation hideAnim;

    private View mMainMorePlayModelView;
    /**
     * 显示/隐藏动画是否已结束
     */
    private boolean animEnd = true;
    /**
     * Starts as null, so init's setPlayModel(List) always counts as a change and checks the list
     * button.
     */
    private PlayModelValue mPlayModelValue;

    private RadioButton mPlayModelLoopList;
    private RadioButton mPlayModelLoopSingle;
    private RadioButton mPlayModelLoopNormal;
    private OnPlayModelClickListener mOnPlayModelClickListener = null;

    public enum PlayModelValue {
        /**
         * 列表循环
         */
        List,
        /**
         * 单个循环
         */
        Single,
        /**
         * 正常播放
         */
        Normal
    }

    /**
     * 播放模式选择点击事件监听
     */
    public interface OnPlayModelClickListener {
        void onPlayModelClick(PlayModelValue value);

        void onHide();
    }

    public CustomMorePlayModelView(Context context) {
        super(context);
        init();
    }

    public CustomMorePlayModelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomMorePlayModelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private AliyunScreenMode mScreenMode;

    /**
     * Maps the clicked button to its value and reports it; the checked state and tints are updated
     * only once setPlayModel is called.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnPlayModelClickListener == null) {
                return;
            }
            if (v == mPlayModelLoopList) {
                mOnPlayModelClickListener.onPlayModelClick(PlayModelValue.List);
            } else if (v == mPlayModelLoopSingle) {
                mOnPlayModelClickListener.onPlayModelClick(PlayModelValue.Single);
            } else if (v == mPlayModelLoopNormal) {
                mOnPlayModelClickListener.onPlayModelClick(PlayModelValue.Normal);
            }
        }
    };


    /**
     * With no fade-out there is no onHide, so onHide fires only after a panel that was actually
     * visible disappears.
     */
    private void hide() {
        // 主界面隐藏,无需更改界面显示
        if (mMainMorePlayModelView.getVisibility() == VISIBLE) {
            mMainMorePlayModelView.startAnimation(hideAnim);
        }
    }

    /**
     * Inflates the layout before the lookups and hides the panel first. The closing
     * setPlayModel(List) checks and tints the buttons with the default blue; its hide() does
     * nothing because the panel is still invisible.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.more_play_model_view, this, true);

        mMainMorePlayModelView = findViewById(R.id.more_play_model_group);
        //默认隐藏
        mMainMorePlayModelView.setVisibility(INVISIBLE);

        mPlayModelLoopList = (RadioButton) findViewById(R.id.more_play_model_loop_list);
        mPlayModelLoopSingle = (RadioButton) findViewById(R.id.more_play_model_loop_single);
        mPlayModelLoopNormal = (RadioButton) findViewById(R.id.more_play_model_loop_normal);

        mPlayModelLoopList.setOnClickListener(mClickListener);
        mPlayModelLoopSingle.setOnClickListener(mClickListener);
        mPlayModelLoopNormal.setOnClickListener(mClickListener);

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;

                // The panel is made visible only when the fade-in starts, so it stays hidden until
                // the animation actually runs.
                mMainMorePlayModelView.setVisibility(VISIBLE);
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
                // The panel is set invisible before onHide, so the listener sees it hidden;
                // animEnd is reset last.
                mMainMorePlayModelView.setVisibility(INVISIBLE);
                if (mOnPlayModelClickListener != null) {
                    mOnPlayModelClickListener.onHide();
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // 初始化默认模式
        setPlayModel(PlayModelValue.List);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the audio panel, this view hides itself on a touch. It consumes the touch only
        // while the panel is visible and no animation runs; otherwise the RelativeLayout default
        // handles it.
        if (mMainMorePlayModelView.getVisibility() == VISIBLE && animEnd) {
            hide();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Holds a colour resource id, not a resolved colour; it stays blue until setTheme picks
     * another.
     */
    private int mPlayModelTextColor = R.color.alivc_player_theme_blue;

    /**
     * 设置播放模式
     *
     * @param value
     */
    public void setPlayModel(PlayModelValue value) {
        // A null value is ignored entirely and the panel is not hidden.
        if (value == null) {
            return;
        }
        // For example, with List current, passing Single checks only Single, re-tints all three
        // buttons, sets mPlayModelChanged to true and then fades the panel out if it is visible.
        // Passing List again skips the re-check and sets the flag to false, but the panel still
        // hides.
        if (mPlayModelValue != value) {
            mPlayModelValue = value;
            mPlayModelChanged = true;
            updatePlayModelCheck();
        } else {
            mPlayModelChanged = false;
        }
        hide();
    }

    public void setOnPlayModelClickListener(OnPlayModelClickListener l) {
        this.mOnPlayModelClickListener = l;
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // Resetting to blue first means any theme other than the four compared here falls back to
        // blue. updateBtnTheme then re-tints the buttons from their current checked states.
        mPlayModelTextColor = R.color.alivc_player_theme_blue;
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            mPlayModelTextColor = R.color.alivc_player_theme_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            mPlayModelTextColor = R.color.alivc_player_theme_green;
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            mPlayModelTextColor = R.color.alivc_player_theme_orange;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            mPlayModelTextColor = R.color.alivc_player_theme_red;
        }
        updateBtnTheme();
    }

    /**
     * Records only whether the most recent setPlayModel call changed the mode.
     */
    private boolean mPlayModelChanged = false;

    /**
     * Sets the icon as the top compound drawable. A checked button takes the theme colour for both
     * its icon tint and its text, while an unchecked one gets a white icon and light white text.
     * The drawable is loaded again on every call.
     */
    private void setRadioButtonTheme(RadioButton radioButton, @DrawableRes int resId) {
        // 处理Drawable的tint
        if (radioButton.isChecked()) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, tintDrawable(getResources().getDrawable(resId), ColorStateList.valueOf(getResources().getColor(mPlayModelTextColor))), null, null);
            radioButton.setTextColor(ContextCompat.getColor(getContext(), mPlayModelTextColor));
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(null, tintDrawable(getResources().getDrawable(resId), ColorStateList.valueOf(Color.WHITE)), null, null);
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.alivc_common_font_white_light));
        }
    }

    private void updateBtnTheme() {
        setRadioButtonTheme(mPlayModelLoopList, R.drawable.ali_more_play_loop_list_ic);
        setRadioButtonTheme(mPlayModelLoopSingle, R.drawable.ali_more_play_loop_single_ic);
        setRadioButtonTheme(mPlayModelLoopNormal, R.drawable.ali_more_play_loop_normal_ic);
    }

    /**
     * Wraps the drawable so the tint is applied through DrawableCompat; a null drawable returns
     * null, which leaves the button with no top icon.
     */
    public Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        if (null != drawable) {
            drawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTintList(drawable, colors);
            return drawable;
        }
        return null;
    }

    /**
     * Exactly one button ends up checked because the mode is never null here. The tinting must run
     * after setChecked, since setRadioButtonTheme reads isChecked.
     */
    private void updatePlayModelCheck() {
        mPlayModelLoopList.setChecked(mPlayModelValue == PlayModelValue.List);
        mPlayModelLoopSingle.setChecked(mPlayModelValue == PlayModelValue.Single);
        mPlayModelLoopNormal.setChecked(mPlayModelValue == PlayModelValue.Normal);
        updateBtnTheme();
    }

    public void setScreenMode(AliyunScreenMode mode) {


    }

    public void show(AliyunScreenMode mode) {
        setScreenMode(mode);
        // Fades the panel in without changing the selected mode.
        mMainMorePlayModelView.startAnimation(showAnim);
    }
}
