/*
 * Image span that makes room for its drawable in the line and draws it at one of four vertical
 * positions, adding top and center to ImageSpan's bottom and baseline. getSize stretches the font
 * metrics so the image fits, and draw translates the canvas to the chosen spot.
 */
package com.welvivio.kaoyan.customview.face;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;

public class EmojiSpan extends ImageSpan {

	private WeakReference<Drawable> drawableRef;

	public int offsetX = 0;
	public int offsetY = 0;

	public EmojiSpan(Drawable drawable) {
		this(drawable, ALIGN_CENTER);
	}

	public EmojiSpan(Drawable drawable, int verticalAlignment) {
		super(drawable, verticalAlignment);
	}

	/**
	 * Holds the drawable through a weak reference and fetches it again from getDrawable once the
	 * reference is cleared.
	 */
	private Drawable getCachedDrawable() {
		WeakReference<Drawable> wr = drawableRef;
		Drawable d = null;
		if (wr != null)
			d = wr.get();
		if (d == null) {
			d = getDrawable();
			drawableRef = new WeakReference<Drawable>(d);
		}
		return d;
	}

	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	@Retention(RetentionPolicy.SOURCE)
	public @interface Alignment {
	}

	/**
	 * A constant indicating that the top of this span should be aligned with the top of the line.
	 */
	public static final int ALIGN_TOP = 3;

	public static final int ALIGN_CENTER = 4;

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end, float x,
					 int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		Rect rect = b.getBounds();
		int transY = 0;
		switch (mVerticalAlignment) {
			case ALIGN_BOTTOM:
			default:
				transY = bottom - rect.height();
				break;
			case ALIGN_BASELINE:
				transY = y - rect.height();
				break;
			case ALIGN_TOP:
				transY = top;
				break;
			case ALIGN_CENTER:
				// Center places the image midway in the line box: top 0, bottom 90 and height 60
				// give 0 + (90 - 60) / 2 = 15.
				transY = (top + (bottom - top - rect.height()) / 2);
				break;
		}
		// save and restore undo the translate, so later drawing on this canvas is not shifted.
		canvas.save();
		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
					   Paint.FontMetricsInt fm) {
		Drawable d = getCachedDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetrics pfm = paint.getFontMetrics();
			// These gaps keep the font's spacing between top and ascent, and between descent and
			// bottom, when the line is stretched.
			float offsetTop = pfm.top - pfm.ascent;
			float offsetBot = pfm.bottom - pfm.descent;
			float fontHeight =  pfm.descent - pfm.ascent;
			float imgDrawHeight = rect.height();

			int topY;
			float botY;
			float ascent;
			switch (mVerticalAlignment) {
				case ALIGN_BASELINE:
					topY = -rect.height();
					fm.ascent = topY;
					fm.top = (int) (topY + offsetTop);
					break;
				case ALIGN_TOP:
					botY = pfm.ascent + imgDrawHeight;
					fm.descent = (int) botY;
					fm.bottom = (int) (botY + offsetBot);
					break;
				case ALIGN_CENTER: /* 居中对齐 */
					// Centers the image on the middle of the text: ascent -30 and descent 10 give
					// a middle of -10, so a 60px image sets ascent -40 and descent 20.
					float centerY = pfm.descent - fontHeight / 2;
					float halfHeight = rect.height() / 2;
					ascent = centerY - halfHeight;
					float descent = centerY + halfHeight;

					fm.ascent = (int) (ascent);
					fm.top = (int) (ascent + offsetTop);

					fm.descent = (int) (descent);
					fm.bottom = (int) (descent + offsetBot);
					break;
				default:
					ascent = pfm.descent - rect.height();
					fm.ascent = (int) (ascent);
					fm.top = (int) (ascent + offsetTop);
					break;
			}
		}
		// The advance width is the right edge of the bounds. EmojiManager sets bounds that start
		// at 0, so this is 80 or 60.
		return rect.right;
	}
}
