/*
 * Exposes the buycourse table through TableProvider, taking its authority, path, URIs, MIME types
 * and default sort order from BuyCourseContract.
 */
package com.welvivio.kaoyan.provider;

/**
 * 已购/感兴趣考试表
 */
public class ZYBuyCourseProvider extends TableProvider {
    public static final String TAG = "ZYBuyCourseProvider";

    public ZYBuyCourseProvider() {
        super("buycourse", BuyCourseContract.AUTHORITY, BuyCourseContract.PATH, BuyCourseContract.CONTENT_URI,
                BuyCourseContract.CONTENT_TYPE_DIR, BuyCourseContract.CONTENT_TYPE_ITEM, BuyCourseContract.DEFAULT_SORT_ORDER);
    }
}
