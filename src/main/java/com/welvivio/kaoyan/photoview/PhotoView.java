/*
 * An ImageView whose zoom, pan and tap handling live in a PhotoViewAttacher built in its
 * constructor. Whenever the image or the view's size changes, it asks the attacher to fit the
 * picture to the view again and drop any zoom.
 */
package com.welvivio.kaoyan.photoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with pinch zoom, pan, double-tap zoom and tap reporting (see PhotoViewAttacher).
 */
public class PhotoView extends AppCompatImageView {
    /**
     * Set at the end of the two-argument constructor, which the one-argument constructor also
     * runs.
     */
    private PhotoViewAttacher attacher;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attacher switches the view to matrix scaling and installs itself as the view's touch
        // listener.
        attacher = new PhotoViewAttacher(this);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        attacher.setOnPhotoTapListener(listener);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // This can run inside super(context, attrs), before attacher is assigned, so the null
        // check is needed there.
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        if (attacher != null) {
            attacher.update();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Size changes come after construction, so attacher is set; update refits the picture to
        // the new size and resets zoom.
        attacher.update();
    }
}
