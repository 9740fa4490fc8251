// Stand-in for the Gensee live/recorded class SDK (a host, not served by Maven Central; not
// rebuilt): only the members the app calls, written from its callers. The video surface: no stream
// is decoded, so it shows the picture it is given to fill in.
package com.gensee.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GSVideoView extends SurfaceView {
    public enum RenderMode {
        RM_ADPT_XY, RM_FILL_CENTER_CROP
    }

    private RenderMode renderMode = RenderMode.RM_ADPT_XY;

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRenderMode(RenderMode mode) {
        renderMode = mode;
    }

    /** Draws the picture over the whole view, or keeps its shape (centred) when not stretched. */
    public void renderDrawble(Bitmap bitmap, boolean stretch) {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas == null || bitmap == null) {
            return;
        }
        Rect dst = new Rect(0, 0, canvas.getWidth(), canvas.getHeight());
        if (!stretch) {
            float scale = Math.min(canvas.getWidth() / (float) bitmap.getWidth(), canvas.getHeight() / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            dst.set((canvas.getWidth() - w) / 2, (canvas.getHeight() - h) / 2, (canvas.getWidth() + w) / 2, (canvas.getHeight() + h) / 2);
        }
        canvas.drawColor(0xff000000);
        canvas.drawBitmap(bitmap, null, dst, null);
        holder.unlockCanvasAndPost(canvas);
    }

    /** Back to the plain black surface. */
    public void renderDefault() {
        SurfaceHolder holder = getHolder();
        Canvas canvas = holder.getSurface() != null && holder.getSurface().isValid() ? holder.lockCanvas() : null;
        if (canvas != null) {
            canvas.drawColor(0xff000000);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
