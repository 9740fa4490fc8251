/*
 * Formats a millisecond duration as a two-digit clock string, adding an hours field only when it
 * is nonzero.
 */
package com.aliyun.vodplayerview.utils;

import java.util.Locale;

/**
 * 毫秒转 "mm:ss" 或 "hh:mm:ss"
 */
public class TimeFormater {
    public static String formatMs(long ms) {
        long totalSeconds = ms / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped and leftover milliseconds are dropped, so 90000000 ms (25 hours)
        // prints 25:00:00 and 59999 ms prints 00:59.
        long hours = totalSeconds / 3600;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
