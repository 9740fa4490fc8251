/*
 * Formats a second count as zero-padded hours, minutes and seconds separated by a colon and a
 * space; zero or negative input gives the default text.
 */
package com.welvivio.kaoyan.utils;

/**
 * 时间格式化 (将时间转换为 xx: xx: xx)
 */
public class TimeFormatUtils {

    // 将秒数格式化为 时: 分: 秒
    public static String formatDuration(int totalSeconds) {
        String time = "00: 00: 00";
        if (totalSeconds > 0) {
            int seconds = totalSeconds % 60;   //得到秒
            int minutes = totalSeconds / 60;       //得到总分钟数
            int minute = minutes % 60;         //得到分钟
            // For example, 3725 seconds gives 5 seconds, 62 minutes (2 after the remainder) and
            // hour 1, so "01: 02: 05"; hours wrap at 60.
            int hour = minutes / 60 % 60;
            time = padTwoDigits(hour)
                    + ": " +
                    padTwoDigits(minute)
                    + ": " +
                    padTwoDigits(seconds);
        }
        return time;
    }

    public static String padTwoDigits(int value) {
        if (value < 0){
            return "00";
        }
        if (value < 10) {
            return "0" + value;
        }
        if (value < 60) {
            return String.valueOf(value);
        }
        return "60";
    }

}
