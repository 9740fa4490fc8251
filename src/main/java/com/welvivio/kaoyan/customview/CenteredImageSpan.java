/*
 * An ImageSpan that centres its drawable vertically on the midpoint of the text's ascent and
 * descent, ignoring the line's top and bottom.
 */
package com.welvivio.kaoyan.customview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CenteredImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 计算y方向的位移
        int transY = (int)(((y+fontMetrics.descent+y+fontMetrics.ascent)/2) - ((b.getBounds().bottom + b.getBounds().top)/2));
        canvas.save();
        // 绘制图片位移一段距离
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();    }
}
