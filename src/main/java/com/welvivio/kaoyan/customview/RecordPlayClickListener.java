/*
 * Plays a clip when its row is tapped, using ZYAudioRecordView's shared player. Tapping the clip
 * that is already playing pauses it. Tapping another pauses the current clip and starts this one,
 * unless a recording is pending. The local file is preferred, and the remote audio URL is used
 * when the file is absent.
 */
package com.welvivio.kaoyan.customview;

import android.view.View;

import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.ToastUtils;

import java.io.File;

class RecordPlayClickListener implements View.OnClickListener {

    final AudioRecordAdapter adapter;

    final int position;

    final ZYAskQuestionRecordBeen askQuestionRecordBeen;

    RecordPlayClickListener(AudioRecordAdapter adapter, int position, ZYAskQuestionRecordBeen askQuestionRecordBeen) {
        this.adapter = adapter;
        this.position = position;
        this.askQuestionRecordBeen = askQuestionRecordBeen;
    }

    @Override
    public void onClick(View v) {
        if (adapter.recordView.audioPlayer.isPlaying()) {
            adapter.recordView.audioPlayer.pause();
            // getIndex is the position last passed to resume, so a tap on the playing row only
            // pauses it.
            if (position == adapter.recordView.audioPlayer.getIndex()) return;
        }
        if (adapter.recordView.pendingRecords > 0) {
            ToastUtils.showToast(adapter.recordView.getContext(), "正在录音中，请在录音结束后尝试");
            return;
        }
        File recordAudioFile = new File(CommonUtils.getDownloadDir() + File.separator + "askQuestionAudio" + File.separator + askQuestionRecordBeen.getRecordFilePath());
        if (recordAudioFile.exists()) {
            adapter.recordView.audioPlayer.setVideoUrl(recordAudioFile.getAbsolutePath());
        } else {
            adapter.recordView.audioPlayer.setVideoUrl(AppPrefs.getBaseOssAudioUrl() + "/" + askQuestionRecordBeen.getRecordFilePath());
        }
        // The position is handed to the player so that setPlayingState can animate this row.
        adapter.recordView.audioPlayer.resume(position);
    }
}
