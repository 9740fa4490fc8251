package com.welvivio.kaoyan.net;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Encodes the text of the e-invoice platform's "order" part: Base64 of its UTF-8 bytes, which the
 * platform decodes back to the JSON text.
 */
public class ParamEncoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
