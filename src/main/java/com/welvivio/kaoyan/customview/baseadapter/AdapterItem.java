package com.welvivio.kaoyan.customview.baseadapter;

/**
 * A row of a BaseMultiAdapter: its layout (also its view type), its kind and how it binds.
 */
public interface AdapterItem {
    int getLayoutId();

    int getItemType();

    void bind(BaseViewHolder holder);

    /**
     * Columns the row spans in a grid.
     */
    default int getSpanSize() {
        return 1;
    }
}
