package com.welvivio.kaoyan.customview.baseadapter;

/**
 * An item that takes the whole row in a staggered grid.
 */
public interface FullSpanProvider {
    boolean isFullSpan();
}
