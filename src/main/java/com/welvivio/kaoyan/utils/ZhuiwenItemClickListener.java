/*
 * Click handler for one audio row. If this row is already playing, the tap pauses it and stops
 * there. Otherwise any other playback is paused, the outer row position is reported to callback,
 * this row's content is loaded, and playback resumes at this row's index.
 */
package com.welvivio.kaoyan.utils;

import android.view.View;

import com.welvivio.kaoyan.been.ZYMyQuestion;

class ZhuiwenItemClickListener implements View.OnClickListener {
    final ZhuiwenAudioAdapter adapter;
    final int index;
    final ZYMyQuestion.ZYMyQuestionListBeen bean;

    ZhuiwenItemClickListener(ZhuiwenAudioAdapter adapter, int index, ZYMyQuestion.ZYMyQuestionListBeen bean) {
        this.adapter = adapter;
        this.index = index;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        // If a different row was playing, it is paused and the code falls through to start this
        // one.
        if (adapter.player.isPlaying()) {
            adapter.player.pause();
            if (index == adapter.player.getIndex()) {
                //当前页面index的值和音频控制器中的值一样，说明点击了当前页面 返回
                return;
            }
        }
        //音视频开始之前 先将值改变
        adapter.callback.onIndexChanged(adapter.position);
        //设置音视频的选择
        adapter.player.setVideoUrl(bean.getQContent());
        // Passing index means the player's getIndex matches this row on the next tap, so that tap
        // pauses it.
        adapter.player.resume(index);
    }
}
