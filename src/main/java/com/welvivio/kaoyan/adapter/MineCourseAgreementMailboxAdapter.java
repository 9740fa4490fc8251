/*
 * Shows one string per row in the mailbox dialog layout. Each row's text view is registered as a
 * child click, so the adapter's child-click listener learns which string was tapped.
 */
package com.welvivio.kaoyan.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvivio.kaoyan.R;

import java.util.List;

public class MineCourseAgreementMailboxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MineCourseAgreementMailboxAdapter(@Nullable List<String> data) {
        super(R.layout.mine_item_dialog_mailbox, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_item_dialog_mailbox, item);
        helper.addOnClickListener(R.id.tv_item_dialog_mailbox);
    }


}
