/*
 * An overlay panel offering four share targets, shown and hidden with fade animations. init
 * inflates the layout, keeps the panel invisible, wires one shared click listener to the four text
 * views and attaches listeners to both animations. show starts the fade-in, which makes the panel
 * visible as it begins. A touch on this layout while the panel is visible and no animation is
 * running starts the fade-out, whose end makes the panel invisible and calls onHide. The animEnd
 * flag is shared between the animation listeners and onTouchEvent, and clicks on a target reach
 * the registered listener as a ShareValue.
 */
package com.aliyun.vodplayerview.view.moreshare;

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

public class CustomMoreShareView extends RelativeLayout implements ITheme {

    private static final String TAG = CustomMoreShareView.class.getSimpleName();

    public enum ShareValue{
        QQ,
        QQZone,
        Wechat,
        WechatCircle
    }

    private View mMainMoreShareView;

    private TextView mShareQQ;
    private TextView mShareQQZone;
    private TextView mShareWechat;
    private TextView mShareWechatCircle;

    private ShareValue mShareValue;

    private Animation showAnim;
    private Animation hideAnim;
    /**
     * True while no show or hide animation is running: each animation sets it false at its start
     * and true at its end, so onTouchEvent ignores touches in the middle of a fade.
     */
    private boolean animEnd = true;

    private AliyunScreenMode mScreenMode;
    private OnShareClickListener mOnShareClickListener = null;

    private boolean mAudioPlay = false;

    public CustomMoreShareView(Context context) {
        super(context);
        init();
    }

    public CustomMoreShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CustomMoreShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.more_share_view, this, true);
        mMainMoreShareView = findViewById(R.id.more_share_group);
        // The panel starts invisible, so it appears only through show(), and hide() treats it as
        // already hidden.
        mMainMoreShareView.setVisibility(INVISIBLE);
        mShareQQ = findViewById(R.id.more_share_qq);
        mShareQQZone = findViewById(R.id.more_share_qqzone);
        mShareWechat = findViewById(R.id.more_share_wechat);
        mShareWechatCircle = findViewById(R.id.more_share_wechat_circle);

        mShareQQ.setOnClickListener(mClickListener);
        mShareQQZone.setOnClickListener(mClickListener);
        mShareWechat.setOnClickListener(mClickListener);
        mShareWechatCircle.setOnClickListener(mClickListener);

        showAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);
        hideAnim = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animEnd = false;
                // Visibility is switched at the start of the fade-in rather than at its end, so
                // the fade is drawn on a view that is already visible.
                mMainMoreShareView.setVisibility(VISIBLE);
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
                // The panel becomes invisible only after the fade-out has finished. The listener's
                // onHide runs after that, and animEnd is reset last.
                mMainMoreShareView.setVisibility(INVISIBLE);
                if (mOnShareClickListener != null){
                    mOnShareClickListener.onHide();
                }
                animEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    @Override
    public void setTheme(AliyunVodPlayerView.Theme theme) {

    }

    /**
     * Matches the clicked view by identity against the four target views. A click only reports the
     * choice and does not hide the panel. With no listener set, the click is dropped.
     */
    private View.OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnShareClickListener == null){
                return;
            }

            if (v == mShareQQ){

                mOnShareClickListener.onShareClick(ShareValue.QQ);

            }else if (v == mShareQQZone){

                mOnShareClickListener.onShareClick(ShareValue.QQZone);

            }else if (v == mShareWechat){

                mOnShareClickListener.onShareClick(ShareValue.Wechat);

            }else if (v == mShareWechatCircle){

                mOnShareClickListener.onShareClick(ShareValue.WechatCircle);

            }
        }
    };

    /**
     * The fade-out starts only from the visible state, so a call on an already hidden panel
     * neither animates nor triggers onHide again.
     */
    private void hide(){
        if (mMainMoreShareView.getVisibility() == VISIBLE){
            mMainMoreShareView.startAnimation(hideAnim);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no child consumes reach here. While the panel is visible and idle, a touch
        // dismisses it and is consumed. During an animation, or while the panel is hidden, the
        // touch falls through to the default handling.
        if (mMainMoreShareView.getVisibility() == VISIBLE && animEnd){
            hide();
            return true;
        }

        return super.onTouchEvent(event);
    }

    public void setOnShareClickListener(OnShareClickListener l){
        mOnShareClickListener = l;
    }

    public void setScreenMode(AliyunScreenMode mode){
    }

    /**
     * No visibility check is made here, so calling show on a panel that is already showing
     * restarts the fade-in.
     */
    public void show(AliyunScreenMode mode){
        setScreenMode(mode);
        mMainMoreShareView.startAnimation(showAnim);
    }

    /**
     * onShareClick receives the chosen target. onHide is called once the fade-out has ended and
     * the panel is invisible.
     */
    public interface OnShareClickListener{
        void onShareClick(ShareValue shareValue);
        void onHide();
    }
}
