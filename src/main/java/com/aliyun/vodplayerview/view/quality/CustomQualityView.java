/*
 * A quality picker overlay with three radio buttons (Normal, High, Super) that fades in on show
 * and fades out on hide, reporting taps to an OnQualityClickListener. A tap does not change the
 * selection by itself: the click handler restores the checks for the current mQualityValue and
 * only forwards the tapped value, so the selection changes only when the owner calls setQuality,
 * which also starts the hide animation. The show and hide animation listeners set the panel's
 * visibility and the animEnd flag, and onTouchEvent reads that flag so a touch on the overlay
 * hides the panel only after an animation has finished. setTheme swaps the background drawable and
 * text color used for the checked button.
 */
package com.aliyun.vodplayerview.view.quality;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.aliyun.vodplayer.R;
import com.aliyun.vodplayerview.theme.ITheme;
import com.aliyun.vodplayerview.widget.AliyunScreenMode;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;

public class CustomQualityView extends RelativeLayout implements ITheme {

    private static final String TAG = CustomQualityView.class.getSimpleName();
    /**
     * 清晰度枚举
     * 普清
     * 高清
     * 超清
     */
    public enum QualityValue {
        Normal,
        High,
        Super,
    }

    private View mMainQualityView;
    private RadioButton mNormalBtn,mHighBtn,mSuperBtn;
    /**
     * False while the show or hide animation runs; onTouchEvent ignores touches for hiding during
     * that time.
     */
    private boolean animEnd = true;
    /**
     * Null until init calls setQuality(Normal); afterwards always one of the three values.
     */
    private QualityValue mQualityValue;
    private Animation showAnim, hideAnim;
    private OnQualityClickListener mOnQualityClickListener = null;
    private AliyunScreenMode mScreenMode;
    /**
     * 切换的清晰度是否变化
     */
    private boolean mQualityChanged = false;
    /**
     * Resources applied to the checked button by setRadioButtonTheme; orange until setTheme
     * replaces them.
     */
    private int mQualityDrawable = R.drawable.play_quality_shape_orange;
    private int mSpeedTextColor = R.color.alivc_common_bg_orange;

    public CustomQualityView(Context context) {
        super(context);
        init();
    }

    public CustomQualityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomQualityView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Only starts the fade; the panel becomes INVISIBLE in hideAnim's end callback, so calling
     * this while the panel is already invisible does nothing.
     */
    private void hide() {
        if (mMainQualityView.getVisibility() == View.VISIBLE) {
            mMainQualityView.startAnimation(hideAnim);
        }
    }

    private void init() {
        // inflate the content layout.
        LayoutInflater.from(getContext()).inflate(R.layout.quality_video_view, this, true);

        mMainQualityView = findViewById(R.id.quality_lin);
        // Starting invisible means hide() does nothing until show() has run, and the first show()
        // fades the panel in.
        mMainQualityView.setVisibility(View.INVISIBLE);

        mNormalBtn = (RadioButton)findViewById(R.id.tv_quality_normal);
        mHighBtn = (RadioButton)findViewById(R.id.tv_quality_high);
        mSuperBtn = (RadioButton)findViewById(R.id.tv_quality_super);
        mNormalBtn.setOnClickListener(mClickListener);
        mHighBtn.setOnClickListener(mClickListener);
        mSuperBtn.setOnClickListener(mClickListener);

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);

        // The panel becomes VISIBLE at the start of the fade-in so the animation is seen.
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
                mMainQualityView.setVisibility(View.VISIBLE);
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
                // Visibility is cleared only after the fade-out so the panel is seen fading, and
                // onHide is reported once it is gone.
                mMainQualityView.setVisibility(View.INVISIBLE);
                if (null != mOnQualityClickListener) {
                    mOnQualityClickListener.onHide();
                }

                if (mQualityChanged) {
                    if (mQualityValue == QualityValue.Normal) {
                        getResources().getString(R.string.alivc_ld_definition);
                    } else if (mQualityValue == QualityValue.High) {
                        getResources().getString(R.string.alivc_sd_definition);
                    } else if (mQualityValue == QualityValue.Super) {
                        getResources().getString(R.string.alivc_hd_definition);
                    }
                }

                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // mQualityValue is null here, so this checks the Normal button and sets mQualityChanged to
        // true; the hide() it calls does nothing because the panel is still invisible.
        setQuality(QualityValue.Normal);
    }

    /**
     * A checked button gets the theme drawable and color; an unchecked one gets no background and
     * the light white text color.
     */
    private void setRadioButtonTheme(RadioButton rd){
        if(rd.isChecked()){
            rd.setBackgroundResource(mQualityDrawable);
            rd.setTextColor(ContextCompat.getColor(getContext(),mSpeedTextColor));
        }else{
            rd.setBackgroundResource(0);
            rd.setTextColor(ContextCompat.getColor(getContext(),R.color.alivc_common_font_white_light));
        }
    }

    private void updateBtnTheme(){
        setRadioButtonTheme(mNormalBtn);
        setRadioButtonTheme(mHighBtn);
        setRadioButtonTheme(mSuperBtn);
    }

    /**
     * Exactly the button matching mQualityValue ends up checked, then all three are restyled to
     * match.
     */
    private void updateQualityCheck() {
        mNormalBtn.setChecked(mQualityValue == QualityValue.Normal);
        mHighBtn.setChecked(mQualityValue == QualityValue.High);
        mSuperBtn.setChecked(mQualityValue == QualityValue.Super);
        updateBtnTheme();
    }

    private View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The click may have checked a button by itself; restore the checks for mQualityValue.
            updateQualityCheck();
            // With no listener a tap only restores the checks.
            if (null == mOnQualityClickListener) {
                return;
            }
            if (v == mNormalBtn) {
                mOnQualityClickListener.onQualityClick(QualityValue.Normal);
            } else if (v == mHighBtn) {
                mOnQualityClickListener.onQualityClick(QualityValue.High);
            } else if (v == mSuperBtn) {
                mOnQualityClickListener.onQualityClick(QualityValue.Super);
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is consumed only when the panel is fully shown (visible and no animation
        // running); otherwise RelativeLayout handles it.
        if (mMainQualityView.getVisibility() == View.VISIBLE && animEnd) {
            hide();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void show(AliyunScreenMode screenMode) {
        setScreenMode(screenMode);
        // Visibility is set by showAnim's start callback, not here.
        mMainQualityView.startAnimation(showAnim);
    }

    /**
     * 设置屏幕模式，全屏/非全屏
     * @param screenMode
     */
    public void setScreenMode(AliyunScreenMode screenMode) {
        // do nothing

    }

    public void setOnQualityClickListener(OnQualityClickListener listener) {
        mOnQualityClickListener = listener;
    }

    /**
     * 设置清晰度
     *
     * @param quality
     */
    public void setQuality(QualityValue quality) {
        // A null quality is ignored entirely, including the hide.
        if (null == quality) {
            return;
        }
        // Example: current High, setQuality(Super) moves the check to Super and sets
        // mQualityChanged true; setQuality(High) sets it false and leaves the checks alone. The
        // panel hides in both cases.
        if (mQualityValue != quality) {
            mQualityValue = quality;
            mQualityChanged = true;
            updateQualityCheck();
        } else {
            mQualityChanged = false;
        }

        hide();
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {
        // These values stay in effect for any theme that none of the four branches below matches.
        mQualityDrawable = R.drawable.alivc_speed_dot_blue;
        mSpeedTextColor = R.color.alivc_player_theme_blue;
        if (theme == AliyunVodPlayerView.Theme.Blue) {
            mQualityDrawable = R.drawable.play_quality_shape_blue;
            mSpeedTextColor = R.color.alivc_player_theme_blue;
        } else if (theme == AliyunVodPlayerView.Theme.Green) {
            mQualityDrawable = R.drawable.play_quality_shape_green;
            mSpeedTextColor = R.color.alivc_player_theme_green;
        } else if (theme == AliyunVodPlayerView.Theme.Orange) {
            mQualityDrawable = R.drawable.play_quality_shape_orange;
            mSpeedTextColor = R.color.alivc_player_theme_orange;
        } else if (theme == AliyunVodPlayerView.Theme.Red) {
            mQualityDrawable = R.drawable.play_quality_shape_red;
            mSpeedTextColor = R.color.alivc_player_theme_red;
        }
        // Restyles the buttons now so the currently checked one shows the new colors at once.
        updateBtnTheme();
    }

    /**
     * onQualityClick receives the tapped value; onHide is called after each fade-out ends.
     */
    public interface OnQualityClickListener {
        void onQualityClick(QualityValue value);

        void onHide();
    }
}
