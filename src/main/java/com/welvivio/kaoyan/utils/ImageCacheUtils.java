package com.welvivio.kaoyan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks camera and gallery pictures before they are shown or uploaded.
 */
public class ImageCacheUtils {

    /** Longest side, in pixels, of a picture that is kept or uploaded. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Scales the bitmap down so its longest side is at most MAX_SIDE; smaller ones come back as
     * they are. Null stays null.
     */
    public static Bitmap downscaleBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longest = Math.max(w, h);
        if (longest <= MAX_SIDE) {
            return bitmap;
        }
        float scale = MAX_SIDE / (float) longest;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
    }

    /**
     * Downscales and JPEG-compresses the bitmap, giving the picture as it will be uploaded.
     */
    public static Bitmap compressBitmap(Bitmap bitmap) {
        Bitmap small = downscaleBitmap(bitmap);
        if (small == null) {
            return null;
        }
        byte[] data = toJpeg(small);
        Bitmap out = BitmapFactory.decodeByteArray(data, 0, data.length);
        return out == null ? small : out;
    }

    public static String encodeBitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        return Base64.encodeToString(toJpeg(bitmap), Base64.NO_WRAP);
    }

    /**
     * Reads the picture at the path with a sample size that keeps it near MAX_SIDE, turns it
     * upright from its EXIF data and writes it beside the original as "*_small.jpg". Returns the
     * new path, or the given one when the picture cannot be read or written.
     */
    public static String cacheImageToExternalFolder(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int degree = CommonUtils.getExifRotation(path);
        if (degree != 0) {
            bitmap = CommonUtils.rotateBitmap(bitmap, degree);
        }
        bitmap = downscaleBitmap(bitmap);
        String out = path.replaceAll("\\.[^./]*$", "") + "_small.jpg";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(out));
            fos.write(toJpeg(bitmap));
            return out;
        } catch (IOException e) {
            return path;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public static String decodeSampledBitmap(String path) {
        return cacheImageToExternalFolder(path);
    }

    private static byte[] toJpeg(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, bos);
        return bos.toByteArray();
    }
}
