/*
 * Callback for a click on a list item, passing the untyped item and its position.
 */
package com.welvivio.kaoyan.base;

public interface ItemClickListener {
    void onItemClick(Object object, int position);
}
