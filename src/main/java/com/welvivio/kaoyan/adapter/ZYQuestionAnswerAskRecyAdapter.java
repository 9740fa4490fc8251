/*
 * Multi-type adapter that does no extra setup when a view holder is created; its constructor
 * installs a diff comparator.
 */
package com.welvivio.kaoyan.adapter;

import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseMultiAdapter;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;
import com.welvivio.kaoyan.customview.baseadapter.DiffCallback;

public class ZYQuestionAnswerAskRecyAdapter extends BaseMultiAdapter {
    @Override
    public void onItemViewHolderCreated(BaseViewHolder viewHolder, int itemType) {

    }

    public ZYQuestionAnswerAskRecyAdapter(){
        setDiffComparator(new DiffCallback<AdapterItem>() {
            @Override
            public boolean areItemsTheSame(AdapterItem oldItem, AdapterItem newItem) {
                // Returning false for every pair means no old item is ever matched as the same as
                // a new one.
                return false;
            }

            @Override
            public boolean areContentsTheSame(AdapterItem oldItem, AdapterItem newItem) {
                return false;
            }
        });
    }
}
