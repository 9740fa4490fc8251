/*
 * Rejects calls to isClickAllowed that come within 500 ms of the last accepted one, using one
 * static timestamp shared by every caller.
 */
package com.welvivio.kaoyan.utils;

/**
 * Description：防止快速连续点击
 */
public class ClickThrottle {

    private static long lastClickTimeMs;
    public static final int minIntervalMs = 500;


    public static boolean isClickAllowed() {
        long clickTimeMs = System.currentTimeMillis();
        if (clickTimeMs - lastClickTimeMs > minIntervalMs) {
            lastClickTimeMs = clickTimeMs;
            return true;
        }
        return false;
    }
}
