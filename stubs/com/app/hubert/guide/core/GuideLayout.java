// Stand-in for the NewbieGuide library (not served by Maven Central): only the members the app
// calls, written from its callers. The layer of one page: a dim background with the highlights cut
// out, the page's layout, and each highlight's relative layout placed beside its view.
package com.app.hubert.guide.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

/**
 * Paints the page's dim layer in a software layer so each highlight's shape can be cleared through
 * it with a CLEAR paint, placed against the layer's own window position, and then runs that
 * highlight's draw listener over the cut. The page layout is inflated in, and its listed views
 * pass a tap on as a click on the whole layer. Each highlight with a relative guide gets its
 * inflated layout, tagged with that highlight; onLayout sets it beside the highlight on the
 * gravity's side, or below for any other gravity.
 */
class GuideLayout extends FrameLayout {
    private final GuidePage page;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    GuideLayout(Context context, GuidePage page) {
        super(context);
        this.page = page;
        setWillNotDraw(false);
        setClickable(true);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        if (page.getLayoutResId() != 0) {
            LayoutInflater.from(context).inflate(page.getLayoutResId(), this, true);
            for (int id : page.getClickToDismissIds()) {
                View v = findViewById(id);
                if (v != null) {
                    v.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            performClick();
                        }
                    });
                }
            }
        }
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide relative = highLight.getRelativeGuide();
            if (relative != null) {
                View guide = LayoutInflater.from(context).inflate(relative.layout, this, false);
                guide.setTag(highLight);
                addView(guide);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int[] origin = new int[2];
        getLocationInWindow(origin);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof HighLight)) {
                continue;
            }
            HighLight highLight = (HighLight) child.getTag();
            RelativeGuide relative = highLight.getRelativeGuide();
            RectF r = highLight.getRectF(origin);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            float x = r.left;
            float y = r.top;
            switch (relative.gravity) {
                case Gravity.LEFT: x = r.left - w - relative.padding; break;
                case Gravity.RIGHT: x = r.right + relative.padding; break;
                case Gravity.TOP: y = r.top - h - relative.padding; break;
                default: y = r.bottom + relative.padding; break;
            }
            child.layout((int) x, (int) y, (int) x + w, (int) y + h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(0xb2000000);
        int[] origin = new int[2];
        getLocationInWindow(origin);
        for (HighLight highLight : page.getHighLights()) {
            RectF r = highLight.getRectF(origin);
            switch (highLight.getShape()) {
                case CIRCLE:
                    canvas.drawCircle(r.centerX(), r.centerY(),
                            Math.max(r.width(), r.height()) / 2 + highLight.getPadding(), clearPaint);
                    break;
                case OVAL:
                    canvas.drawOval(r, clearPaint);
                    break;
                case ROUND_RECTANGLE:
                    canvas.drawRoundRect(r, highLight.getRound(), highLight.getRound(), clearPaint);
                    break;
                default:
                    canvas.drawRect(r, clearPaint);
                    break;
            }
            if (highLight.getOptions() != null && highLight.getOptions().onHighlightDrewListener != null) {
                highLight.getOptions().onHighlightDrewListener.onHighlightDrew(canvas, r);
            }
        }
    }
}
