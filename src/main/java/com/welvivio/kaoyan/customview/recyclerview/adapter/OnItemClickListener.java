package com.welvivio.kaoyan.customview.recyclerview.adapter;

/**
 * Row tap of a CommonAdapter: the row's item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T item, int position);
}
