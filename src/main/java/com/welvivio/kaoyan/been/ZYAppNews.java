/*
 * Holds a banner reply: error code and message, a Result string, and a list of banner entries,
 * each with a title, image address and size, a news link and an update time. Every banner getter
 * turns null into an empty string, and getAppBanner turns a null list into an empty one, so
 * display code needs no null checks.
 */
package com.welvivio.kaoyan.been;

import java.util.ArrayList;
import java.util.List;

public class ZYAppNews {

    private String Result;
    private String errMsg;
    private String errCode;
    private List<AppBannerBean> AppBanner;

    public String geterrCode() {
        return errCode;
    }

    public String geterrMsg() {
        return errMsg;
    }

    public List<AppBannerBean> getAppBanner() {
        // The empty list is created on each call and never stored, so items added to it are lost;
        // call setAppBanner to keep a list.
        return AppBanner == null ? new ArrayList<AppBannerBean>() : AppBanner;
    }


    public void setAppBanner(List<AppBannerBean> appBanner) {
        AppBanner = appBanner;
    }

    public static class AppBannerBean {

        private String Title;
        private String ImageUrl;
        /**
         * Width and height are strings, so code that sizes the image has to parse them, and the
         * empty string returned for a missing value will not parse as a number.
         */
        private String ImageWidth;
        private String ImageHeight;
        private String NewsUrl;
        private String UpdateTime;

        public String getTitle() {
            return Title == null ? "" : Title;
        }

        public String getImageUrl() {
            return ImageUrl == null ? "" : ImageUrl;
        }

        public String getImageWidth() {
            return ImageWidth == null ? "" : ImageWidth;
        }

        public String getImageHeight() {
            return ImageHeight == null ? "" : ImageHeight;
        }

        public String getNewsUrl() {
            return NewsUrl == null ? "" : NewsUrl;
        }

        public String getUpdateTime() {
            return UpdateTime == null ? "" : UpdateTime;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setImageUrl(String imageUrl) {
            ImageUrl = imageUrl;
        }

        public void setImageWidth(String imageWidth) {
            ImageWidth = imageWidth;
        }

        public void setImageHeight(String imageHeight) {
            ImageHeight = imageHeight;
        }

        public void setNewsUrl(String newsUrl) {
            NewsUrl = newsUrl;
        }

        public void setUpdateTime(String updateTime) {
            UpdateTime = updateTime;
        }
    }
}
