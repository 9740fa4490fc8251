/*
 * Draws a marker bitmap on a circle around the view centre and rotates it with its position,
 * driven by a progress value read as degrees. setCurrentProgress stores the value and invalidates
 * the view. On every pass, onDraw recomputes the size, radius and marker position from the current
 * width and progress.
 */
package com.welvivio.kaoyan.utils.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.welvivio.kaoyan.R;

public class DatiKaPointView extends View {



    /**
     * Field initializers run after the super constructor, so getContext() is already available
     * when the bitmap is decoded.
     */
    Bitmap pointBitmap = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.datireport_point);
    private int viewWidth;
    private int viewHeight;
    private Paint shadowPaint = new Paint();
    private Bitmap spareBitmap;
    private int currentProgress;
    private float pointX;
    private float pointY;
    private int radius;

    public DatiKaPointView(Context context) {
        super(context);
    }


    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 5dp at density 2.75 gives 13.75
     * + 0.5 = 14.25, which becomes 14.
     */
    public int dpToPx(Context context, float dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        viewWidth = this.getWidth();
        // Height is taken from the width as well, so the circle centre is (width/2, width/2).
        viewHeight = this.getWidth();
        // Radius is 30% of the width plus 5dp; a 200px width at density 2 gives 60 + 10 = 70.
        radius = (int) (viewWidth * 0.3 + dpToPx(getContext(), 5));
        pointX = getX();
        pointY = getY();

        double translateX;
        double translateY;
        // The four branches trace one clockwise path on screen. Progress 0 sits below-left at (w/2
        // - r·cos30°, h/2 + r/2), 30 at the far left, 120 at the top, 210 at the far right and 300
        // at the bottom. Adjacent branches meet at the same point, so the marker moves without
        // jumps. viewWidth / 2 uses integer division.
        if (currentProgress <= 30) {
            translateX = viewWidth / 2 - Math.cos((30 - currentProgress) * Math.PI / 180) * radius;
            translateY = viewHeight / 2 + Math.sin((30 - currentProgress) * Math.PI / 180) * radius;
        } else if (currentProgress <= 120) {
            translateX = viewWidth / 2 - Math.cos((currentProgress - 30) * Math.PI / 180) * radius;
            translateY = viewHeight / 2 - Math.sin((currentProgress - 30) * Math.PI / 180) * radius;
        } else if (currentProgress <= 210) {
            translateX = viewWidth / 2 + Math.sin((currentProgress - 120) * Math.PI / 180) * radius;
            translateY = viewHeight / 2 - Math.cos((currentProgress - 120) * Math.PI / 180) * radius;
        } else {
            translateX = viewWidth / 2 + Math.cos((currentProgress - 210) * Math.PI / 180) * radius;
            translateY = viewHeight / 2 + Math.sin((currentProgress - 210) * Math.PI / 180) * radius;
        }


        // Save and restore keep the translation and rotation from affecting later drawing on this
        // canvas.
        canvas.save();
        canvas.translate(new Double(translateX).intValue(), new Double(translateY).intValue());
        // Rotation is about the translated marker position, so the bitmap turns by the same
        // degrees it travels.
        canvas.rotate(currentProgress);
        shadowPaint.setShadowLayer(radius, 0, 0, 0x00000000);
        // The -5dp offset places the point 5dp into the bitmap on the computed position.
        canvas.drawBitmap(pointBitmap, -dpToPx(getContext(), 5), -dpToPx(getContext(), 5), shadowPaint);
        canvas.restore();

    }

    /**
     * invalidate schedules onDraw, which reads the new value; the value is not clamped.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }


    public DatiKaPointView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DatiKaPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
