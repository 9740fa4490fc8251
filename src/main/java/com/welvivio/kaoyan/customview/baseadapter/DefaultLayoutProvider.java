/*
 * Supplies fixed layout resources for the empty, footer and load-more rows wherever a
 * LayoutProvider is needed.
 */
package com.welvivio.kaoyan.customview.baseadapter;

import com.welvivio.kaoyan.R;

/**
 * The app's empty, footer and load-more rows.
 */
public class DefaultLayoutProvider implements LayoutProvider {
    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_adapter_empty;
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.base_adapter_footer;
    }

    @Override
    public int getLoadMoreLayoutId() {
        return R.layout.base_adapter_load_more;
    }
}
