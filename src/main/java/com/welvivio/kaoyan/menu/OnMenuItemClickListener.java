package com.welvivio.kaoyan.menu;

import android.view.View;

/**
 * A tap on an item of the context menu: the item's view and its position.
 */
public interface OnMenuItemClickListener {
    void onMenuItemClick(View clickedView, int position);
}
