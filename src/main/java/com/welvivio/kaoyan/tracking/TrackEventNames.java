/*
 * String constants for tracking event names, plus one parameter key, AD_TYPE_KEY.
 */
package com.welvivio.kaoyan.tracking;

public class TrackEventNames {

    public final static String BANNER_CLICK = "D1001_home_banner_click"; // 轮播图点击事件
    public final static String BANNER_REPORT = "D1001_home_banner_report"; // 轮播图曝光事件
    public final static String WAIST_LINE_CLICK = "D1001_home_waist_line_click"; // 腰线点击事件
    public final static String FLOATING_AD_CLICK = "D1001_home_floating_ad_click"; // 浮动广告点击事件
    public final static String POPWINDOW_CLICK = "D1001_home_popwindow_click";    // 弹窗点击事件
    public final static String ANNUAL_REPORT_PAGE = "D1002_h5_annual_report_page"; // 年度报表访问事件
    public final static String ANNUAL_REPORT_SHARE = "D1002_h5_annual_repor_share";     // 年度报表分享事件

    /**
     * Unlike the other constants, this is a key rather than an event name, and it has no D-number
     * prefix.
     */
    public final static String AD_TYPE_KEY = "common_ad_type";

}
