package com.welvivio.kaoyan.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Splitting and joining of the comma lists the server and the local database store.
 */
public class StringUtils {

    /**
     * Splits on the separator and drops empty parts; null or empty text gives an empty list.
     */
    public static List<String> splitToList(String text, String separator) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return list;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            if (!part.isEmpty()) {
                list.add(part);
            }
        }
        return list;
    }

    public static List<String> split(String text, String separator) {
        return splitToList(text, separator);
    }

    public static String join(List<?> list, String separator) {
        if (list == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (Object item : list) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String joinToString(List<?> list, String separator) {
        return join(list, separator);
    }

    public static boolean endsWith(String text, String suffix) {
        return text != null && suffix != null && text.endsWith(suffix);
    }
}
