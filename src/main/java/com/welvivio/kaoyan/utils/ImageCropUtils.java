/*
 * Opens the uri through the content resolver and decodes it into a bitmap, giving null for any
 * failure.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads back the picture a crop screen saved under a content or file uri.
 */
public class ImageCropUtils {

    public static Bitmap getBitmapFromUri(Uri uri, Context context) {
        if (uri == null || context == null) {
            return null;
        }
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
            // Null when the stream cannot be opened, is not allowed, or does not decode; the
            // finally block closes the stream either way.
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
