/*
 * Acts as a two-position switch: a tap on the left or right area slides a thumb with a 500 ms
 * translate animation and reports the new boolean state to an optional listener. The state field
 * drives everything. Taps and setState change it only when the value differs, and then call
 * animateToLeft or animateToRight, which notify the listener before starting the animation.
 * applyState(true) animates and shows the mask view even if the state is already true, while
 * applyState(false) only clears the field. setDay swaps the icon and background drawables.
 */
package com.welvivio.kaoyan.utils.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.welvivio.kaoyan.R;

public class TiKuSwitch extends LinearLayout {

    private ImageView leftIcon;
    private ImageView rightIcon;
    private ImageView slider;
    private View maskView;
    private RelativeLayout bodyLayout;

    /**
     * true corresponds to the right position (animateToRight) and false to the left.
     */
    private boolean state = false;

    public interface OnStateChangeListener{
        void onStateChanged(boolean state);
    }
    /**
     * Optional; while null, state changes are not reported.
     */
    private OnStateChangeListener listener;

    public TiKuSwitch(Context context) {
        super(context);
        initViews();
    }

    /**
     * The listener fires before the animation starts, so the callback runs while the slider is
     * still moving.
     */
    private void animateToRight() {
        if (listener != null) {
            listener.onStateChanged(true);
        }
        // Moves the slider one slider-width to the right; fillAfter keeps it drawn at the end
        // point, because the animation does not change its layout position.
        TranslateAnimation animation = new TranslateAnimation(0, slider.getWidth(), 0, 0);
        animation.setDuration(500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        slider.startAnimation(animation);
    }

    private void animateToLeft() {
        if (listener != null) {
            listener.onStateChanged(false);
        }
        // Starts one slider-width to the right and returns to the layout position, matching where
        // animateToRight ends.
        TranslateAnimation animation = new TranslateAnimation(slider.getWidth(), 0, 0, 0);
        animation.setDuration(500);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        slider.startAnimation(animation);
    }

    private void initViews() {
        inflate(getContext(), R.layout.dati_switch, this);
        leftIcon = findViewById(R.id.img_left);
        rightIcon = findViewById(R.id.img_right);
        slider = findViewById(R.id.img_bg);
        maskView = findViewById(R.id.view);
        bodyLayout = findViewById(R.id.rl_body);
        findViewById(R.id.ll_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap hides the mask, even when the state does not change.
                maskView.setVisibility(GONE);
                // A tap on the side already selected returns here, so no callback or animation
                // runs.
                if (!state) {
                    return;
                }
                state = false;
                animateToLeft();
            }
        });
        findViewById(R.id.ll_right).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                maskView.setVisibility(GONE);
                if (state) {
                    return;
                }
                state = true;
                animateToRight();
            }
        });
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public boolean getState() {
        return state;
    }

    /**
     * Unlike setState, true is applied even when already true, so the slider animates again and
     * the listener is called. False sets the field with no animation, no callback and no change to
     * the mask.
     */
    public void applyState(Boolean state) {
        if (state) {
            this.state = true;
            animateToRight();
            maskView.setVisibility(VISIBLE);
        }else {
            this.state = false;
        }
    }

    /**
     * Only the drawables change here; state and the slider's animated position are untouched.
     */
    public void setDay(boolean day) {
        if (day) {
            //日间
            leftIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_day));
            rightIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_night));
            bodyLayout.setBackground(getContext().getResources().getDrawable(R.drawable.tiku_gray_15));
            slider.setBackground(getContext().getResources().getDrawable(R.drawable.tiku_white_15));

        }else {
            //夜间
            leftIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_day_n));
            rightIcon.setBackground(getContext().getResources().getDrawable(R.mipmap.icon_night_n));
            bodyLayout.setBackground(getContext().getResources().getDrawable(R.drawable.tiku_color29_15));
            slider.setBackground(getContext().getResources().getDrawable(R.drawable.tiku_color3d3c3c_15));
        }
    }

    /**
     * Programmatic counterpart of the tap handlers. It does nothing when the value is unchanged;
     * otherwise it sets the field before animating, so the listener and getState agree.
     */
    public void setState(boolean state) {
        if (state) {
            if (this.state) {
                return;
            }
            this.state = true;
            animateToRight();
        }else {
            if (!this.state) {
                return;
            }
            this.state = false;
            animateToLeft();
        }
    }

    public TiKuSwitch(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TiKuSwitch(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
