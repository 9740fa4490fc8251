/*
 * A replacement span that draws its text with its own size and colour, centred vertically in the
 * line. It reports a width measured with that same paint, so layout reserves the right amount of
 * space. buildPaint copies the line's paint and applies the overrides, and both getSize and draw
 * use it.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvivio.kaoyan.utils.CommonUtils;

/**
 * ReplacementSpan 可根据需要显示的内容动态设置宽度
 */
public class SizedTextSpan extends ReplacementSpan {
    /**
     * -1 means no size override. The paint is then a plain copy, and color is ignored as well.
     */
    private int fontSize= -1;
    private int color;
    private Context context;

    public SizedTextSpan() {
    }

    public SizedTextSpan(int textSize) {
        this.fontSize = textSize;
    }

    public SizedTextSpan(Context context, int textSize) {
        this.fontSize = textSize;
        this.context = context;
    }

    public SizedTextSpan(Context context, int textSize, @ColorInt int color) {
        this.fontSize = textSize;
        this.context = context;
        this.color = color;
    }

    private TextPaint buildPaint(Paint paint) {
        TextPaint sizedPaint = new TextPaint(paint);
        if (fontSize != -1) {
            if (null != context) {
                // The size is converted from dp by dpToPx and then multiplied again by the paint's
                // density.
                sizedPaint.setTextSize(CommonUtils.dpToPx(context, fontSize) * sizedPaint.density);
            } else {
                sizedPaint.setTextSize(fontSize * sizedPaint.density);
            }
            // 0 counts as no colour, so fully transparent black cannot be chosen.
            if (0 != color) {
                sizedPaint.setColor(color);
            }
        }
        return sizedPaint;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        TextPaint tempPaint = buildPaint(paint);
        Paint.FontMetricsInt FontMetricsInt= tempPaint.getFontMetricsInt();

        // Moves the baseline so the text midpoint, y + (ascent+descent)/2, lands on the line
        // midpoint (top+bottom)/2. For example, y=40, ascent=-30, descent=8, top=0 and bottom=50
        // give 40 - 29 + 25 = 36.
        int transY = y - (FontMetricsInt.descent + y + y + FontMetricsInt.ascent) / 2 + (top + bottom) / 2;
        canvas.drawText(text, start, end, x, transY, tempPaint);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        TextPaint tempPaint = buildPaint(paint);
        // The width is truncated to an int; fm is not modified.
        return (int) tempPaint.measureText(text, start, end);
    }

}
