/*
 * Callback for a tapped list item, given with its adapter position.
 */
package com.aliyun.vodplayerview.view.recyclerview.adapter;

/**
 * 列表项点击
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
