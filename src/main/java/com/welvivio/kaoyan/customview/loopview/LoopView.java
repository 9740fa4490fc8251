/*
 * Keeps a selected index and a pixel offset: dragging adds to the offset and, each time it passes
 * half an item, moves the selection a step and takes that item height back out, so the drawing
 * stays continuous. Release zeroes the offset, which snaps the selection to the middle, and
 * reports it. Five rows are shown, each a fifth of the height.
 */
package com.welvivio.kaoyan.customview.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker: the items scroll vertically under the finger; on release the nearest item
 * snaps to the middle line, is drawn dark and large, and is reported to the listener.
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 5;

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private List<String> items = new ArrayList<>();
    private LoopItemListener listener;
    /**
     * Applied by setItems only while selected is still 0, so it sets the first position without
     * overriding one already chosen.
     */
    private int defaultPosition;
    private int selected;
    private float offset;
    private float lastY;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sd = context.getResources().getDisplayMetrics().scaledDensity;
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextSize(18 * sd);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setColor(0xFFAAAAAA);
        outerPaint.setTextSize(15 * sd);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
    }

    public void setListener(LoopItemListener listener) {
        this.listener = listener;
    }

    /**
     * Item shown first when items are set.
     */
    public void setAwv_default_position(int position) {
        defaultPosition = position;
    }

    public void setCurrentPosition(int position) {
        selected = clamp(position);
        offset = 0;
        invalidate();
    }

    public void setItems(ArrayList<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // Example: default 3 with two items clamps to 1; an empty list gives 0.
        selected = clamp(defaultPosition > 0 && selected == 0 ? defaultPosition : selected);
        invalidate();
    }

    private int clamp(int position) {
        // An empty list yields 0 rather than -1, so selected stays a non-negative index.
        return items.isEmpty() ? 0 : Math.max(0, Math.min(items.size() - 1, position));
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // With a 500px view (100px rows), a 60px upward drag gives offset -60 and steps =
                // round(0.6) = 1, so the next item is selected and offset becomes -60 + 100 = 40,
                // drawing it just where it already was. At either end clamp leaves target
                // unchanged, so offset is not taken back.
                int steps = Math.round(-offset / itemHeight());
                if (steps != 0) {
                    int target = clamp(selected + steps);
                    offset += (target - selected) * itemHeight();
                    selected = target;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                invalidate();
                if (listener != null && !items.isEmpty()) {
                    listener.onItemSelected(selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = itemHeight();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawLine(0, cy - h / 2, getWidth(), cy - h / 2, linePaint);
        canvas.drawLine(0, cy + h / 2, getWidth(), cy + h / 2, linePaint);
        // Runs i from -3 to 3, one row past the five visible on each side, so rows entering at the
        // edges while offset is nonzero are still drawn.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selected + i;
            if (index < 0 || index >= items.size()) {
                continue;
            }
            Paint paint = i == 0 ? centerPaint : outerPaint;
            // Shifting by half of ascent plus descent centres each text on its row.
            float y = cy + i * h + offset - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(items.get(index), cx, y, paint);
        }
    }
}
