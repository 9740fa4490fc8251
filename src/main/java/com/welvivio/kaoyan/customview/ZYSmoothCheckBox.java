package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * A round check box: a grey ring when unchecked, a red disc with a white tick when checked. A tap
 * toggles it and reports the new state to the listener. It is a CheckBox, so screens that bind the
 * same layout as CheckBox take it too; a text is drawn to the right of the box.
 */
public class ZYSmoothCheckBox extends CheckBox {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(ZYSmoothCheckBox checkBox, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path tick = new Path();
    private OnCheckedChangeListener listener;

    public ZYSmoothCheckBox(Context context) {
        this(context, null);
    }

    public ZYSmoothCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setButtonDrawable(null);
        setPadding(getPaddingLeft() + boxSize() * 3 / 2, getPaddingTop(), getPaddingRight(), getPaddingBottom());
    }

    private int boxSize() {
        return (int) (22 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setChecked(boolean checked) {
        if (isChecked() == checked) {
            return;
        }
        super.setChecked(checked);
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    /**
     * The animate flag is accepted for the callers' sake; the state is drawn at once.
     */
    public void setChecked(boolean checked, boolean animate) {
        setChecked(checked);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getText().length() > 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int size = boxSize();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // With a text the box sits at the left and the text after it; without one it fills the view.
        float w = getText().length() > 0 ? Math.min(h, boxSize()) : getWidth();
        if (getText().length() > 0) {
            super.onDraw(canvas);
        }
        float r = Math.min(w, h) / 2f - 2;
        if (isChecked()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF85959);
            canvas.drawCircle(w / 2, h / 2, r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 4);
            paint.setColor(0xFFFFFFFF);
            tick.reset();
            tick.moveTo(w / 2 - r / 2, h / 2);
            tick.lineTo(w / 2 - r / 8, h / 2 + r / 3);
            tick.lineTo(w / 2 + r / 2, h / 2 - r / 3);
            canvas.drawPath(tick, paint);
        } else {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(0xFFBBBBBB);
            canvas.drawCircle(w / 2, h / 2, r, paint);
        }
    }
}
