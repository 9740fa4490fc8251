/*
 * Holds the host strings SiteHost, AppHost and XieYiHost, an app name, and the yinpingoss and
 * yinpingtoken values. The first four have setters. The last two have only getters, so they can be
 * filled only from outside these methods. Every value is null until assigned.
 */
package com.welvivio.kaoyan.been;

//域名
public class BaseUrlBean {

    private String SiteHost;
    private String AppHost;
    private String AppName;
    private String XieYiHost;
    private String yinpingoss;
    private String yinpingtoken;

    public String getAppHost() {
        return AppHost;
    }

    public String getAppName() {
        return AppName;
    }

    public String getSiteHost() {
        return SiteHost;
    }

    public String getXieYiHost() {
        return XieYiHost;
    }

    public String getYinpingoss() {
        return yinpingoss;
    }

    public String getYinpingtoken() {
        return yinpingtoken;
    }

    public void setAppHost(String appHost) {
        AppHost = appHost;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public void setSiteHost(String siteHost) {
        SiteHost = siteHost;
    }

    public void setXieYiHost(String xieYiHost) {
        XieYiHost = xieYiHost;
    }
}
