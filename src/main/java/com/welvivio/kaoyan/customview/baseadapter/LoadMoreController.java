/*
 * Lets callers configure an adapter's load-more row and report that loading failed or ended.
 */
package com.welvivio.kaoyan.customview.baseadapter;

/**
 * Load-more state of a list adapter.
 */
public interface LoadMoreController {
    void setLoadMoreViewType(int viewType);

    void setOnLoadMoreListener(OnLoadMoreListener listener);

    boolean hasLoadMore();

    void loadMoreFailed();

    void setLoadMoreEnabled(boolean enable);

    void loadMoreEnd();
}
