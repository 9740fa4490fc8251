/*
 * Drawable that draws four rounded bars whose heights follow a sine wave, with each bar offset in
 * phase so they rise one after another. The ValueAnimator moves phase from 0 to 1 every 900 ms and
 * repeats. Each update calls invalidateSelf so the host view redraws.
 */
package com.welvivio.kaoyan.loadingIndicator.indicators;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

/**
 * Four bars that grow and shrink out of step ("live now" marker).
 */
public class LineScalePartyIndicator extends Drawable implements Animatable {
    private static final int BARS = 4;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private float phase;

    public LineScalePartyIndicator() {
        paint.setColor(0xFFF85959);
        animator.setDuration(900);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            phase = (float) a.getAnimatedValue();
            invalidateSelf();
        });
    }

    @Override
    public void draw(Canvas canvas) {
        // The width is split into seven equal slots, with bars in slots 0, 2, 4 and 6, so bars and
        // gaps are the same width. At a width of 70, each bar is 10 wide and starts at x 0, 20, 40
        // and 60.
        float w = getBounds().width() / (float) (BARS * 2 - 1);
        float h = getBounds().height();
        for (int i = 0; i < BARS; i++) {
            double t = (phase + i * 0.27) * 2 * Math.PI;
            // Scale stays between 0.4 and 1, and each bar is centred vertically. At height 100 and
            // scale 0.4, the bar runs from 30 to 70.
            float scale = 0.4f + 0.6f * (float) (0.5 + 0.5 * Math.sin(t));
            float left = getBounds().left + i * 2 * w;
            float top = getBounds().top + h * (1 - scale) / 2;
            rect.set(left, top, left + w, top + h * scale);
            canvas.drawRoundRect(rect, w / 2, w / 2, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // The isStarted guard keeps repeated start calls from restarting the cycle.
        if (!animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
