/*
 * Wraps a dialog's root view and caches child lookups by id, so the setters that follow find each
 * view once and then change its text, color, background, visibility or click listener.
 */
package com.welvivio.kaoyan.customview.nicedialog;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class DialogViewHolder {
    private SparseArray<View> views;
    private View itemView;

    private DialogViewHolder(View itemView) {
        this.itemView = itemView;
        views = new SparseArray<View>();
    }

    public static DialogViewHolder of(View itemView) {
        return new DialogViewHolder(itemView);
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * The view is cast to whatever type the caller assigns it to, so a wrong type fails with
     * ClassCastException at the call site; an id that is not found caches null, which
     * SparseArray.get treats as absent, so the search repeats on the next call.
     */
    public <T extends View> T findViewById(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setBackgroundColor(int viewId, int color) {
        // Each setter dereferences the found view, so an id missing from the layout throws
        // NullPointerException.
        View view = findViewById(viewId);
        view.setBackgroundColor(color);
    }

    public void setBackgroundResource(int viewId, int color) {
        View view = findViewById(viewId);
        view.setBackgroundResource(color);
    }

    public void setGone(int viewId) {
        View view = findViewById(viewId);
        view.setVisibility(View.GONE);
    }

    public void setTextRes(int viewId, int resId) {
        TextView tv = findViewById(viewId);
        tv.setText(resId);
    }

    public void setVisible(int viewId) {
        View view = findViewById(viewId);
        view.setVisibility(View.VISIBLE);
    }

    public <T extends View> T getView(int viewId) {
        return findViewById(viewId);
    }

    public void setText(int viewId, CharSequence text) {
        TextView tv = findViewById(viewId);
        tv.setText(text);
    }

    public void setText(int viewId, int resId) {
        TextView tv = findViewById(viewId);
        tv.setText(resId);
    }

    public void setTextColor(int viewId, int textColor) {
        TextView tv = findViewById(viewId);
        tv.setTextColor(textColor);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        view.setOnClickListener(listener);
    }

    /**
     * Aliases of setGone and setVisible.
     */
    public void hideView(int viewId) {
        setGone(viewId);
    }

    public void showView(int viewId) {
        setVisible(viewId);
    }
}
