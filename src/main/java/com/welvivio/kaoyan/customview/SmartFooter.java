/*
 * A load-more footer for SmartRefreshLayout, built entirely in code as a vertical layout holding a
 * loading strip (animated image plus text) and a hidden no-more-data strip. The refresh layout
 * drives it through RefreshFooter callbacks: onStateChanged switches the loading text and image,
 * onStartAnimator starts the frame animation, and onFinish stops it and shows the result.
 * setNoMoreData swaps the two strips. While noMoreData is true, the other callbacks leave the
 * views alone.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.welvivio.kaoyan.R;

public class SmartFooter extends LinearLayout implements RefreshFooter {
    private TextView loadingText;
    private ImageView loadingImage;
    private AnimationDrawable animationDrawable;
    private TextView noMoreText;
    private ImageView noMoreImage;
    LinearLayout loadingLayout;
    RelativeLayout noMoreLayout;
    protected boolean noMoreData = false;

    public SmartFooter(Context context) {
        super(context);
        initViews(context);
    }

    public SmartFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SmartFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        setGravity(Gravity.CENTER);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT here and below, so the footer fills the width
        // and is 60 dp tall.
        setLayoutParams(new LinearLayout.LayoutParams(-1, SmartUtil.dp2px(60)));
        setOrientation(LinearLayout.VERTICAL);
        //加载更多
        loadingLayout = new LinearLayout(context);
        loadingText = new TextView(context);
        loadingText.setTextSize(13);
        loadingText.setTextColor(Color.parseColor("#FF9464"));
        loadingText.setText("加载更多");
        loadingImage = new ImageView(context);
        loadingImage.setImageResource(R.drawable.anim_pull_refreshing);
        // The image starts hidden and is shown only in the Loading and LoadReleased states.
        loadingImage.setVisibility(View.GONE);
        loadingLayout.setGravity(Gravity.CENTER);
        loadingLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, SmartUtil.dp2px(60)));
        loadingLayout.addView(loadingImage, SmartUtil.dp2px(15), SmartUtil.dp2px(15));
        // An empty 15 dp view puts a gap between the image and the text.
        loadingLayout.addView(new View(context), SmartUtil.dp2px(15), SmartUtil.dp2px(15));
        loadingLayout.addView(loadingText, -2, -2);
        //没有更多数据
        noMoreLayout = new RelativeLayout(context);
        noMoreImage = new ImageView(context);
        noMoreImage.setPadding(SmartUtil.dp2px(10), 0, SmartUtil.dp2px(10), 0);
        noMoreImage.setImageResource(R.drawable.bg_no_more_date);
        noMoreImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        noMoreText = new TextView(context);
        noMoreText.setGravity(Gravity.CENTER);
        noMoreText.setTextColor(Color.parseColor("#FF9464"));
        noMoreText.setTextSize(13);
        noMoreText.setText("没有更多了");
        noMoreLayout.addView(noMoreImage, -1, -2);
        noMoreLayout.addView(noMoreText, -1, -2);
        noMoreLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, SmartUtil.dp2px(60)));
        // The same centring params are set on both the text and the image, so they sit on top of
        // each other in the middle of noMoreLayout.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -2);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        noMoreText.setLayoutParams(lp);
        lp.setMargins(SmartUtil.dp2px(20), 0, SmartUtil.dp2px(20), 0);
        noMoreImage.setLayoutParams(lp);
        noMoreLayout.setGravity(Gravity.CENTER);
        // Stays hidden until setNoMoreData(true) is called.
        noMoreLayout.setVisibility(View.GONE);
        addView(loadingLayout, -1, -2);
        addView(noMoreLayout, -1, -2);
    }


    //===================================OverrideMethod========================================/

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int extendHeight) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Once noMoreData is set, state changes leave the no-more strip showing.
        if (noMoreData) return;
        noMoreLayout.setVisibility(View.GONE);
        // States that are not listed change nothing beyond hiding noMoreLayout, so the result text
        // set by onFinish stays on screen.
        switch (newState) {
            case None:
            case ReleaseToLoad:
                loadingImage.setVisibility(View.GONE);
                loadingText.setText("准备加载...");
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case Loading:
            case LoadReleased:
                loadingImage.setVisibility(View.VISIBLE);
                loadingText.setText("正在加载...");
                loadingLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the footer move along with the content as it is dragged.
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //开始动画
        if (!noMoreData) {
            // Precondition: anim_pull_refreshing must be an AnimationDrawable, or this cast throws
            // ClassCastException.
            animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            animationDrawable.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (!noMoreData) {
            // animationDrawable is still null if onStartAnimator never ran, so it is checked
            // before stopping.
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            loadingImage.setVisibility(View.GONE);
            loadingText.setText(success ? "加载完成" : "加载失败");
        }
        // The layout waits this many milliseconds, with the result text showing, before the footer
        // springs back; the same delay is returned when noMoreData is set.
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    /**
     * A footer is never opened by itself.
     */
    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Views change only when the flag really changes, and every call returns true.
        if (this.noMoreData != noMoreData) {
            this.noMoreData = noMoreData;
            if (noMoreData) {
                noMoreText.setText("没有更多了");
                loadingLayout.setVisibility(View.GONE);
                noMoreLayout.setVisibility(View.VISIBLE);
            } else {
                // The loading strip comes back with whatever text it last had; the next
                // onStateChanged rewrites it.
                loadingLayout.setVisibility(View.VISIBLE);
                noMoreLayout.setVisibility(View.GONE);
            }
        }
        return true;
    }
}
