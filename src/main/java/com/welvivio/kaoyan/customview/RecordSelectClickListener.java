/*
 * Handles a tap on a clip row with ZYAudioRecordView's shared player. It pauses whatever is
 * playing and stops there if the tapped row was the one playing. It refuses while a recording is
 * pending. Otherwise it plays the clip from the local file, or from the remote audio URL if the
 * file is missing, and then hides the row's delete icon.
 */
package com.welvivio.kaoyan.customview;

import android.view.View;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;

class RecordSelectClickListener implements View.OnClickListener {

    final int position;

    final ViewHolder holder;

    final ZYAskQuestionRecordBeen askQuestionRecordBeen;

    final AudioRecordAdapter adapter;

    RecordSelectClickListener(AudioRecordAdapter adapter, int position, ZYAskQuestionRecordBeen askQuestionRecordBeen, ViewHolder viewHolder) {
        this.adapter = adapter;
        this.position = position;
        this.askQuestionRecordBeen = askQuestionRecordBeen;
        holder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recordView.audioPlayer.isPlaying()) {
            adapter.recordView.audioPlayer.pause();
            // A tap on the playing row returns here, so it acts as pause and leaves the delete
            // icon as it is.
            if (position == adapter.recordView.audioPlayer.getIndex()) return;
        }
        if (adapter.recordView.pendingRecords > 0) {
            ToastUtils.showToast(adapter.recordView.getContext(), "正在录音中，请在录音结束后尝试");
            return;
        }
        // The local path is download dir/askQuestionAudio/stored name; otherwise the base audio
        // URL plus "/" plus the name is used.
        File recordAudioFile = new File(CommonUtils.getDownloadDir() + File.separator + "askQuestionAudio" + File.separator + askQuestionRecordBeen.getRecordFilePath());
        if (recordAudioFile.exists()) {
            adapter.recordView.audioPlayer.setVideoUrl(recordAudioFile.getAbsolutePath());
        } else {
            adapter.recordView.audioPlayer.setVideoUrl(AppPrefs.getBaseOssAudioUrl() + "/" + askQuestionRecordBeen.getRecordFilePath());
        }
        adapter.recordView.audioPlayer.resume(position);
        holder.getView(R.id.ivAudioDelete).setVisibility(View.GONE);
    }
}
