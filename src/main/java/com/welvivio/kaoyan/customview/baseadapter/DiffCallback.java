package com.welvivio.kaoyan.customview.baseadapter;

/**
 * Compares old and new items when BaseAdapter.setData computes the list difference.
 */
public abstract class DiffCallback<T> {
    public abstract boolean areItemsTheSame(T oldItem, T newItem);

    public abstract boolean areContentsTheSame(T oldItem, T newItem);

    /**
     * Payload of a partial change; null rebinds the whole row.
     */
    public Object getChangePayload(T oldItem, T newItem) {
        return null;
    }
}
