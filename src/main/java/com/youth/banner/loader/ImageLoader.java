package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Abstract: it implements only createImageView, so subclasses must supply displayImage and displayDefaultImage
 * from ImageLoaderInterface.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        // Returns a new ImageView on every call, never a shared one.
        return new ImageView(context);
    }
}
