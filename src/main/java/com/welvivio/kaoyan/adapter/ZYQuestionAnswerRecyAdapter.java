/*
 * Multi-type list adapter built on BaseMultiAdapter, whose diff comparator never reports two items
 * as the same, either by identity or by content.
 */
package com.welvivio.kaoyan.adapter;

import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseMultiAdapter;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.baseadapter.DiffCallback;

public class ZYQuestionAnswerRecyAdapter extends BaseMultiAdapter {

    public ZYQuestionAnswerRecyAdapter() {
        // Both checks return false for every pair, so any diff run by the base class finds no
        // matching items.
        setDiffComparator(new DiffCallback<AdapterItem>() {
            @Override
            public boolean areItemsTheSame(AdapterItem oldItem, AdapterItem newItem) {
                return false;
            }

            @Override
            public boolean areContentsTheSame(AdapterItem oldItem, AdapterItem newItem) {
                return false;
            }
        });
    }

    /**
     * No extra setup runs when a view holder is created.
     */
    @Override
    public void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int i) {

    }
}
