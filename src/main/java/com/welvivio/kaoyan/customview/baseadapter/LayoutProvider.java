package com.welvivio.kaoyan.customview.baseadapter;

/**
 * Layouts BaseAdapter uses for its empty, footer and load-more rows.
 */
public interface LayoutProvider {
    int getEmptyLayoutId();

    int getFooterLayoutId();

    int getLoadMoreLayoutId();
}
