package com.welvivio.kaoyan.customview.baseadapter;

/**
 * Adapter over AdapterItems of several kinds: each item's layout is its view type and the item
 * binds its own row.
 */
public abstract class BaseMultiAdapter extends BaseAdapter<AdapterItem> {

    @Override
    public void convert(BaseViewHolder helper, AdapterItem item, int position) {
        item.bind(helper);
    }

    @Override
    public int getDataItemViewType(int position) {
        return getItem(position).getLayoutId();
    }
}
