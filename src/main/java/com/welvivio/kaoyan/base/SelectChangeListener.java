/*
 * Callback for an item's selection change at a position; the Boolean is boxed, so it may be null.
 */
package com.welvivio.kaoyan.base;

public interface SelectChangeListener {
    void onSelectChanged(Object o, Boolean isSelected, int position);

}
