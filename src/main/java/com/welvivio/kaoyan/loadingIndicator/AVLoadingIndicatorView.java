/*
 * Custom view that draws a Drawable indicator inside its padding and runs it as an Animatable only
 * while the view is VISIBLE and attached. setIndicator, visibility changes and attaching call
 * updateAnimation, which starts or stops it. Detaching stops it, and onSizeChanged keeps its
 * bounds matching the padded area.
 */
package com.welvivio.kaoyan.loadingIndicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.welvivio.kaoyan.loadingIndicator.indicators.LineScalePartyIndicator;

/**
 * Shows an animated loading indicator (a Drawable that is also Animatable); it runs while the
 * view is visible and attached. The bar indicator is used until another is set.
 */
public class AVLoadingIndicatorView extends View {
    private Drawable indicator;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndicator(new LineScalePartyIndicator());
    }

    public void setIndicator(Drawable d) {
        // The old indicator loses its callback and is stopped, so it no longer animates or
        // invalidates this view.
        if (indicator != null) {
            indicator.setCallback(null);
            if (indicator instanceof Animatable) {
                ((Animatable) indicator).stop();
            }
        }
        indicator = d;
        // d must not be null. The callback lets the drawable's invalidateSelf reach this view, and
        // verifyDrawable accepts it so the redraw happens.
        indicator.setCallback(this);
        // Before the first layout the width and height are 0, so these bounds stay empty until
        // onSizeChanged sets them again.
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        updateAnimation();
        invalidate();
    }

    private void updateAnimation() {
        if (indicator instanceof Animatable) {
            // Only this view's own visibility is checked, not that of its parents.
            if (getVisibility() == VISIBLE && isAttachedToWindow()) {
                ((Animatable) indicator).start();
            } else {
                ((Animatable) indicator).stop();
            }
        }
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        return who == indicator || super.verifyDrawable(who);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        indicator.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24dp, which is 48px at density 2. resolveSize keeps an exact spec and caps the
        // size under an at-most spec, for example to 30px.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (indicator instanceof Animatable) {
            ((Animatable) indicator).stop();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        indicator.draw(canvas);
    }
}
