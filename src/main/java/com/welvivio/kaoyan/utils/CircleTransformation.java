/*
 * Picasso transformation that crops a bitmap to its centred square and returns a copy drawn as an
 * anti-aliased circle, with the corners outside the circle left blank.
 */
package com.welvivio.kaoyan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

public class CircleTransformation implements com.squareup.picasso.Transformation {

    @Override
    public Bitmap transform(Bitmap bitmap) {
        // Crops to the shorter side around the centre: a 300x200 bitmap gives width 200 with
        // offsets x 50 and y 0.
        int width = Math.min(bitmap.getWidth(), bitmap.getHeight());

        Bitmap squareBitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - width) / 2, width, width);
        // The input is recycled only when a new bitmap was made, because recycling a returned
        // input would also destroy the square.
        if (squareBitmap != bitmap) {
            bitmap.recycle();
        }

        Bitmap circleBitmap = Bitmap.createBitmap(width, width, squareBitmap.getConfig());

        Canvas canvas = new Canvas(circleBitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(squareBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = width / 2f;
        canvas.drawCircle(r, r, r, paint);
        squareBitmap.recycle();

        return circleBitmap;
    }

    @Override
    public String key() {
        return "circle";
    }
}
