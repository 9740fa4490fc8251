/*
 * Draws a one-line bar: a reached line from the left padding, the percentage text right after it,
 * and an unreached line for the rest; setMax and setProgress keep progress within 0..max and
 * redraw.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A horizontal progress bar with its percentage written at the end of the reached part.
 */
public class ZYNumberProgressBar extends View {
    private final Paint reachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Always positive, since setMax ignores other values; onDraw divides by it.
     */
    private int max = 100;
    private int progress;

    public ZYNumberProgressBar(Context context) {
        this(context, null);
    }

    public ZYNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        reachedPaint.setColor(0xFFF85959);
        reachedPaint.setStrokeWidth(2 * density);
        unreachedPaint.setColor(0xFFDDDDDD);
        unreachedPaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFFF85959);
        textPaint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Lowering max pulls progress down with it, e.g. progress 80 after setMax(50) becomes
            // 50.
            this.progress = Math.min(progress, max);
            invalidate();
        }
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public void setProgressTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setReachedBarColor(int color) {
        reachedPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is 1.5 times the text size plus vertical padding, unless the spec limits it;
        // width takes the full spec size.
        int h = (int) (textPaint.getTextSize() * 1.5f) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer percentage rounded down, e.g. progress 37 of max 200 gives 3700/200 = 18, shown
        // as "18%".
        String text = progress * 100 / max + "%";
        float textWidth = textPaint.measureText(text);
        float left = getPaddingLeft();
        // The track length excludes the text width, so at full progress the text still ends at the
        // right padding.
        float width = getWidth() - getPaddingLeft() - getPaddingRight() - textWidth;
        float y = getHeight() / 2f;
        float reachedEnd = left + width * progress / max;
        canvas.drawLine(left, y, reachedEnd, y, reachedPaint);
        // The baseline moves by half of ascent plus descent so the text is centred vertically on
        // the line.
        canvas.drawText(text, reachedEnd, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        canvas.drawLine(reachedEnd + textWidth, y, left + width + textWidth, y, unreachedPaint);
    }
}
