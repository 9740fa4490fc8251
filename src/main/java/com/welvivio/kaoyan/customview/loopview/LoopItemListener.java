package com.welvivio.kaoyan.customview.loopview;

/**
 * Told which item of a LoopView came to rest in the middle.
 */
public interface LoopItemListener {
    void onItemSelected(int position);
}
