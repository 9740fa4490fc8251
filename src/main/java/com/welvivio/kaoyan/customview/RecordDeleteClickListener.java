/*
 * Deletes one recorded clip when its row's delete icon is tapped. It removes the local audio file
 * if present, drops the entry from ZYAudioRecordView's shared list and redraws the list.
 */
package com.welvivio.kaoyan.customview;

import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.utils.CommonUtils;

import java.io.File;

class RecordDeleteClickListener implements View.OnClickListener {

    final AudioRecordAdapter adapter;

    final ViewHolder holder;

    final ZYAskQuestionRecordBeen askQuestionRecordBeen;

    RecordDeleteClickListener(AudioRecordAdapter adapter, ViewHolder viewHolder, ZYAskQuestionRecordBeen askQuestionRecordBeen) {
        this.adapter = adapter;
        holder = viewHolder;
        this.askQuestionRecordBeen = askQuestionRecordBeen;
    }

    @Override
    public void onClick(View v) {
        holder.getView(R.id.ivAudioDelete).setVisibility(View.GONE);
        // This is the same location the play listeners and release() use: download dir, then
        // askQuestionAudio, then the stored file name.
        File delFile = new File(CommonUtils.getDownloadDir() + File.separator + "askQuestionAudio" + File.separator + askQuestionRecordBeen.getRecordFilePath());
        if (delFile.exists()) {
            delFile.delete();
        }
        // Removal is by object, and the refresh moves every later row up one position.
        adapter.recordView.recordBeens.remove(askQuestionRecordBeen);
        adapter.recordView.adapter.notifyDataSetChanged();
    }
}
