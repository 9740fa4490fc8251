/*
 * The image matrix is always baseMatrix followed by suppMatrix. baseMatrix fits the drawable into
 * the padded view area, and suppMatrix holds the user's zoom and pan. Gesture callbacks change
 * only suppMatrix and then call apply, while update resets both and rebuilds the fit. The zoom
 * level read by getScale is the x scale of suppMatrix, so 1 means "as fitted".
 */
package com.welvivio.kaoyan.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Zoom and pan for an ImageView: the picture starts fitted to the view; pinch zooms (1x to 4x),
 * a drag pans a zoomed picture, a double tap toggles 1x/2.5x, and a single tap reports where on
 * the view it fell (0..1 of width and height) to the OnPhotoTapListener.
 */
public class PhotoViewAttacher implements View.OnTouchListener {
    /**
     * Measured against the fitted picture, because it is compared with suppMatrix's scale only.
     */
    private static final float MAX_SCALE = 4f;
    private static final float DOUBLE_TAP_SCALE = 2.5f;

    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private final ImageView imageView;
    /**
     * The fit of the drawable into the view, rebuilt by update.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Zoom and pan made by gestures, reset to identity by update and by a double tap out.
     */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Reused on each apply to hold base then supp.
     */
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private OnPhotoTapListener photoTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        scaleDetector = new ScaleGestureDetector(imageView.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getScale();
                // A pinch may zoom in only below MAX_SCALE and zoom out only above 1x. At scale 4
                // a factor of 1.1 is ignored, while a factor of 0.9 gives target 3.6.
                if ((scale < MAX_SCALE || factor < 1f) && (scale > 1f || factor > 1f)) {
                    // The result is clamped to 1..MAX_SCALE. For example, scale 3.8 with factor
                    // 1.2 gives 4.56, which becomes 4, so the matrix is scaled by 4/3.8 ≈ 1.053.
                    float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
                    // Multiplying by target/scale brings the current scale exactly to target,
                    // pivoting on the fingers' focus point so that spot stays under them.
                    suppMatrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                    apply();
                }
                return true;
            }
        });
        gestureDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // At 1x the picture stays fitted and drags do nothing here.
                if (getScale() > 1f) {
                    // GestureDetector reports the distance as last position minus current, so it
                    // is negated to move the picture with the finger.
                    suppMatrix.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // From any zoom above 1x a double tap returns to the fit. From 1x it zooms to
                // 2.5x, scaling by 2.5/1 about the tap point.
                float target = scale > 1f ? 1f : DOUBLE_TAP_SCALE;
                if (target == 1f) {
                    // Resetting also clears any pan, not just the zoom.
                    suppMatrix.reset();
                } else {
                    suppMatrix.postScale(target / scale, target / scale, e.getX(), e.getY());
                }
                apply();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The zero-size check keeps the division defined. The fractions are of the view,
                // not of the zoomed picture: a tap at x 540 on a 1080-wide view reports 0.5.
                if (photoTapListener != null && imageView.getWidth() > 0 && imageView.getHeight() > 0) {
                    photoTapListener.onPhotoTap(imageView, e.getX() / imageView.getWidth(), e.getY() / imageView.getHeight());
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    /**
     * Fits a new picture into the view and forgets any zoom.
     */
    public void update() {
        Drawable d = imageView.getDrawable();
        // The fit target is the area inside the padding.
        int vw = imageView.getWidth() - imageView.getPaddingLeft() - imageView.getPaddingRight();
        int vh = imageView.getHeight() - imageView.getPaddingTop() - imageView.getPaddingBottom();
        baseMatrix.reset();
        suppMatrix.reset();
        // With no drawable, an unmeasured view or a drawable without intrinsic size, baseMatrix
        // stays identity.
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // CENTER keeps the aspect ratio. For example, 2000x1000 into 1000x1000 scales by 0.5
            // to 1000x500 and is offset 250 down.
            baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
        }
        apply();
    }

    private float getScale() {
        // Every change scales x and y by the same factor with no rotation, so the x scale stands
        // for the zoom.
        float[] values = new float[9];
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private void apply() {
        // postConcat applies suppMatrix after the fit, so gestures act in view pixels.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        imageView.setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event goes to both detectors, the scale detector first, and all touches are
        // consumed.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, the parent is asked not to intercept, so drags pan the picture; the
        // request is released on ACTION_UP. At 1x the parent may take the gesture.
        if (getScale() > 1f && v.getParent() != null) {
            v.getParent().requestDisallowInterceptTouchEvent(event.getActionMasked() != MotionEvent.ACTION_UP);
        }
        return true;
    }
}
