/*
 * Callback for a long-pressed list item; the boolean result reports whether the press was
 * consumed.
 */
package com.aliyun.vodplayerview.view.recyclerview.adapter;

/**
 * 列表项长按，返回 true 表示已消费
 */
public interface OnItemLongClickListener<T> {
    boolean onItemLongClick(T item, int position);
}
