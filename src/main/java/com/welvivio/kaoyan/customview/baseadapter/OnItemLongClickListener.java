package com.welvivio.kaoyan.customview.baseadapter;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Long press on a row of a BaseAdapter; true consumes the press.
 */
public interface OnItemLongClickListener {
    boolean onItemLongClick(@NonNull View itemView, int position);
}
