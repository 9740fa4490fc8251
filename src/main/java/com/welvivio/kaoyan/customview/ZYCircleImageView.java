/*
 * Clips the normal ImageView drawing to the largest circle centred in the view, so a non-square
 * view still shows a circle rather than an oval.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView clipped to a circle (user avatars).
 */
public class ZYCircleImageView extends AppCompatImageView {
    private final Path clip = new Path();

    public ZYCircleImageView(Context context) {
        super(context);
    }

    public ZYCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZYCircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rebuilt on every draw so size changes are picked up; the radius is half the shorter
        // side, e.g. a 200×120 view gives radius 60.
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
