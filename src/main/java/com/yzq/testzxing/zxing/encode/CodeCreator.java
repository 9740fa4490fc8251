/*
 * Turns a string into a 300×300 QR code bitmap. ZXing encodes the string into a BitMatrix, each
 * set module is copied as an opaque black pixel into an ARGB_8888 bitmap, and every other pixel
 * stays fully transparent. A null or empty string gives null, and WriterException reaches the
 * caller.
 */
package com.yzq.testzxing.zxing.encode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * 二维码工具类
 */
public class CodeCreator {

    // 根据指定的字符串生成一个二维码
    public static Bitmap createQRCode(String str) throws WriterException {
        Bitmap bitmap = null;
        // 生成二维矩阵,编码时指定大小，不要生成了图片之后再进行缩放，这样会模糊导致识别失败
        if (str != null && !str.equals("")) {
            BitMatrix result = new MultiFormatWriter().encode(str, BarcodeFormat.QR_CODE, 300, 300);

            int width = result.getWidth();
            int height = result.getHeight();
            // The pixels are stored row by row, so point (x, y) sits at y * width + x.
            int[] pixels = new int[width * height];
            // 按照二维点阵图生成二维码图片的格式，使用ARGB_8888格式保存图片
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (result.get(x, y)) {
                        // Unset cells stay 0, which in ARGB is fully transparent, not white.
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        }

        return bitmap;
    }
}
