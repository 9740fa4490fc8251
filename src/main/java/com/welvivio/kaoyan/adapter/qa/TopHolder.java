/*
 * Supplies the data-free header row of the list. Bind only registers tv_qa_top_m and tv_qa_top_my
 * as clickable children with the holder.
 */
package com.welvivio.kaoyan.adapter.qa;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.baseadapter.AdapterItem;
import com.welvivio.kaoyan.customview.baseadapter.BaseViewHolder;

public class TopHolder implements AdapterItem {

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.recy_qa_muti_top;
    }

    @Override
    public void bind(BaseViewHolder holder) {
        holder.setChildClickable(R.id.tv_qa_top_m, true);
        holder.setChildClickable(R.id.tv_qa_top_my, true);
    }

}
