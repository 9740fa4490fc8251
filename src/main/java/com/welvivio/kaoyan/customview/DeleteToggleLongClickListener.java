/*
 * Toggles a row's delete icon on long press: a visible icon is hidden, and any other state makes
 * it visible.
 */
package com.welvivio.kaoyan.customview;

import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;

class DeleteToggleLongClickListener implements View.OnLongClickListener {

    final AudioRecordAdapter adapter;

    final ViewHolder holder;

    DeleteToggleLongClickListener(AudioRecordAdapter adapter, ViewHolder viewHolder) {
        this.adapter = adapter;
        holder = viewHolder;
    }

    @Override
    public boolean onLongClick(View v) {
        if (holder.getView(R.id.ivAudioDelete).getVisibility() == View.VISIBLE) {
            holder.getView(R.id.ivAudioDelete).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.ivAudioDelete).setVisibility(View.VISIBLE);
        }
        // Returning true consumes the long press, so the row's click listener does not also fire
        // for it.
        return true;
    }
}
