/*
 * Wraps one inflated view and memoises findViewById results by id in a SparseArray, so repeated
 * getView calls for the same id walk the view tree only once.
 */
package com.aliyun.vodplayerview.view.nicedialog;

import android.util.SparseArray;
import android.view.View;

/**
 * 按 id 缓存子控件的持有者
 */
public class ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolder(View view) {
        convertView = view;
    }

    public static ViewHolder create(View view) {
        return new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A lookup that finds nothing stores null, so later calls for that id search again, and
        // setOnClickListener on such an id throws a NullPointerException.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        // The cast is unchecked, so requesting the wrong view type fails with ClassCastException
        // at the caller's assignment, not here.
        return (T) view;
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
    }
}
