package com.welvivio.kaoyan.customview.baseadapter;

/**
 * Called when the load-more row of a BaseAdapter comes into view.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
