/*
 * Holds a content string and a title string. Both getters use TextUtils.isEmpty to return "" in
 * place of null or empty, so neither getter ever returns null.
 */
package com.welvivio.kaoyan.been;

import android.text.TextUtils;

import java.io.Serializable;

public class ZYLearningManagerBannerBeen implements Serializable {

    private String Content;
    private String Title;

    public String getContent() {
        return TextUtils.isEmpty(Content) ? "" : Content;
    }

    public String getTitle() {
        return TextUtils.isEmpty(Title) ? "" : Title;
    }
}
