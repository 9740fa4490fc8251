/*
 * Estimates download speed from the device-wide received-byte counter. The static fields hold the
 * counter value and time of the previous sample, seeded when the class loads. getNetworkSpeed
 * turns the change since then into a formatted rate and moves the sample forward; isNetworkSlow
 * reads the change without moving it.
 */
package com.welvivio.kaoyan.utils;

import android.net.TrafficStats;

import java.util.Locale;

public class NetworkSpeedMonitor {
    // 记录上一次的总接收流量(bytes)
    private static long lastRxBytes = TrafficStats.getTotalRxBytes();
    // 记录上一次刷新的时间(毫秒)
    private static long lastTime = System.currentTimeMillis();
    // 文本显示内容
    private static String speedText = "";

    /**
     * 获取网速文本
     */
    public static String getNetworkSpeed() {
        try {
            // 获取当前时间(毫秒)
            long nowTime = System.currentTimeMillis();
            // 获取总接收流量
            long diff = (TrafficStats.getTotalRxBytes() - lastRxBytes) * 1000 / (nowTime - lastTime);
            // The same rate with its fraction, for the byte display.
            double rate = (TrafficStats.getTotalRxBytes() - lastRxBytes) * 1000d / (nowTime - lastTime);
            lastRxBytes = TrafficStats.getTotalRxBytes();
            lastTime = System.currentTimeMillis();
            if (diff > 1024 * 1024) {
                speedText = String.format(Locale.US, "%.2f", diff / 1024d / 1024d) + " Mb/s";
            } else if (diff > 1024) {
                speedText = String.format(Locale.US, "%.2f", diff / 1024d) + " Kb/s";
            } else {
                speedText = String.format(Locale.US, "%.2f", rate) + " b/s";
            }
        } catch (Exception e) {
            return "";
        }

        return speedText;
    }

    /**
     * 是否是网速过慢
     */
    public static boolean isNetworkSlow(long status) {
        try {
            // 获取总接收流量
            long diff = (TrafficStats.getTotalRxBytes() - lastRxBytes);
            if (diff > 1024 * 1024) {
                return false;
            } else if (diff > 1024) {
                if (status < 100 && diff / 1024 < 50) {
                    return true;
                } else {
                    return false;
                }
            } else {
                if (status < 100) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
        }

        return false;
    }
}
