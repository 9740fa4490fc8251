/*
 * Draws a dashed vertical line through the horizontal centre of an image view, underneath the
 * image. onMeasure caches the measured size, onDraw builds the path for the current Mode, and
 * setMode triggers a redraw. TOP covers the lower half, BOTTOM the upper half and FULL the whole
 * height. NONE draws nothing.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.utils.DensityUtils;

public class TimeLineView extends AppCompatImageView {

	private static final String TAG = "TimeLineView";
	private int viewWidth, viewHeight;
	private Path path;
	private Mode mode = Mode.FULL;
	private int lineColor;
	private Paint paint;

	public enum Mode {
		NONE, TOP, BOTTOM, FULL
	}

	public TimeLineView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, -1);
	}

	private void init(Context context, @Nullable AttributeSet attrs) {
		lineColor = getContext().getResources().getColor(R.color.text_gray_9);
		if (attrs != null) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TimeLineView);
			lineColor = typedArray.getColor(0, lineColor);
			typedArray.recycle();
		}
		paint = new Paint();
		paint.setColor(lineColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(DensityUtils.dpToPx(context, 1));
		// Draws dashes 3 px long with 3 px gaps, using a 1 dp stroke.
		paint.setPathEffect(new DashPathEffect(new float[]{3, 3}, 0));
		path = new Path();
	}

	public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The single Path is reused on every draw, so it is cleared first to avoid stacking
		// earlier segments.
		path.reset();

		if (mode == Mode.TOP) {
			// Uses integer division: a 25 px wide view places the line at x = 12.
			path.moveTo(viewWidth / 2, viewHeight / 2);
			path.lineTo(viewWidth / 2, viewHeight);
			canvas.drawPath(path, paint);
		} else if (mode == Mode.BOTTOM) {
			path.moveTo(viewWidth / 2, 0);
			path.lineTo(viewWidth / 2, viewHeight / 2);
			canvas.drawPath(path, paint);
		} else if (mode == Mode.FULL) {
			path.moveTo(viewWidth / 2, 0);
			path.lineTo(viewWidth / 2, viewHeight);
			canvas.drawPath(path, paint);
		}

		// Drawing the line before super.onDraw puts the image on top of it.
		super.onDraw(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Cached because onDraw reads these values.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		invalidate();
	}
}
