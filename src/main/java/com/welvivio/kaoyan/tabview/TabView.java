/*
 * Draws the tab indicator from two points: a path from the head to the foot, and a flat line from
 * the head's X across its width, both with a 12px anti-aliased stroke. Callers move the points and
 * invalidate. Each draw rebuilds the path from their current values.
 */
package com.welvivio.kaoyan.tabview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class TabView extends View {

    private TabPoint headPoint;
    private TabPoint footPoint;

    private Paint paint;
    private Path path;

    private void initPaint() {
        // default alpha value of view
        setAlpha(0f);

        headPoint = new TabPoint();
        footPoint = new TabPoint();

        path = new Path();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(12);
    }

    private void updatePath() {
        float head1X = headPoint.getX();
        float head1Y = headPoint.getY();
        float head2X = headPoint.getX();
        float head2Y = headPoint.getY();

        float foot1X = footPoint.getX();
        float foot1Y = footPoint.getY();
        float foot2X = footPoint.getX();
        float foot2Y = footPoint.getY();

        // The control point is the head-foot midpoint and each end's two copies coincide. Both
        // quadratic segments therefore lie on the straight head-to-foot segment, and the stroke
        // renders as a thick bar.
        float controlX = (footPoint.getX() + headPoint.getX()) / 2;
        float controlY = (footPoint.getY() + headPoint.getY()) / 2;

        path.reset();
        path.moveTo(head1X, head1Y);
        path.quadTo(controlX, controlY, foot1X, foot1Y);
        path.lineTo(foot2X, foot2Y);
        path.quadTo(controlX, controlY, head2X, head2Y);
        path.lineTo(head1X, head1Y);
    }

    public void playEntryAnimation() {
        // The pivot sits at the head's X and the foot's Y, so scaling grows from the bar's left
        // end on its baseline. Scale (0.3 to 1) and alpha (0 to 1) run together for 700 ms after a
        // 300 ms delay, with an overshoot interpolator.
        setPivotX(getHeadPoint().getX());
        setPivotY(getFootPoint().getY());

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.3f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.3f, 1.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0.0f, 1.0f);

        set.play(scaleX).with(scaleY).with(alpha);
        set.setDuration(700);
        set.setInterpolator(new OvershootInterpolator());
        set.setStartDelay(300);
        set.start();
    }

    public TabPoint getFootPoint() {
        return footPoint;
    }

    public TabPoint getHeadPoint() {
        return headPoint;
    }

    public TabView(Context context) {
        this(context, null);
    }

    public TabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updatePath();
        canvas.drawPath(path, paint);
        canvas.drawLine(headPoint.getX(), headPoint.getY(), headPoint.getX() + headPoint.getWidth(), headPoint.getY(), paint);
        super.onDraw(canvas);
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
    }
}
