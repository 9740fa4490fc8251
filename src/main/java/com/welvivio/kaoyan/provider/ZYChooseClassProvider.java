/*
 * Exposes the chooseclass table through TableProvider, taking its authority, path, URIs, MIME
 * types and default sort order from ChooseClassContract.
 */
package com.welvivio.kaoyan.provider;

/**
 * 已选课程（下载课节）表
 */
public class ZYChooseClassProvider extends TableProvider {
    public static final String TAG = "ZYChooseClassProvider";

    public ZYChooseClassProvider() {
        super("chooseclass", ChooseClassContract.AUTHORITY, ChooseClassContract.PATH, ChooseClassContract.CONTENT_URI,
                ChooseClassContract.CONTENT_TYPE_DIR, ChooseClassContract.CONTENT_TYPE_ITEM, ChooseClassContract.DEFAULT_SORT_ORDER);
    }
}
