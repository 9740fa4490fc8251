package com.welvivio.kaoyan.customview.baseadapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Tap on a row of a BaseAdapter (or on one of its clickable children): the tapped view and the
 * adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(@NonNull View itemView, int position);
}
