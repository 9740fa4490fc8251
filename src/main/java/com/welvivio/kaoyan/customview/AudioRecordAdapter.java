/*
 * Binds each recorded clip to a row of ZYAudioRecordView's list and works on that view's shared
 * state. It caches each row's frame animation in frameAnimations for the playback callbacks, sizes
 * the row's bar from the clip length, and attaches listener objects that play, toggle and delete
 * the clip.
 */
package com.welvivio.kaoyan.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYAskQuestionRecordBeen;
import com.welvivio.kaoyan.customview.recyclerview.ViewHolder;
import com.welvivio.kaoyan.customview.recyclerview.adapter.CommonAdapter;
import com.welvivio.kaoyan.utils.QuestionUtils;

import java.util.List;

class AudioRecordAdapter extends CommonAdapter<ZYAskQuestionRecordBeen> {

    final ZYAudioRecordView recordView;

    AudioRecordAdapter(ZYAudioRecordView recordView, Context context, List<ZYAskQuestionRecordBeen> datas, int layoutId) {
        super(context, datas, layoutId);
        this.recordView = recordView;
    }

    @Override
    public void convert(ViewHolder viewHolder, ZYAskQuestionRecordBeen askQuestionRecordBeen, int position) {
        // Only the first bind for a position stores its drawable, and the row image must hold an
        // AnimationDrawable or the cast fails.
        if (!recordView.frameAnimations.containsKey(position)) {
            ImageView imageView = viewHolder.getView(R.id.iv_ask_question_item);
            AnimationDrawable frames = (AnimationDrawable) imageView.getDrawable();
            recordView.frameAnimations.put(position, frames);
        }
        ProgressBar progressBar = viewHolder.getView(R.id.ask_question_progress_item);
        // Bar length starts at 30 and grows with duration: 12 seconds gives 12 × 0.8333333 + 30 =
        // 40, and 60 seconds gives 80.
        progressBar.setProgress((int) (askQuestionRecordBeen.getRecordTime() * 0.8333333f + 30));
        viewHolder.setText(R.id.tv_ask_question_item, askQuestionRecordBeen.getRecordTime() + "''");
        // Each rebind hides the delete icon, so any notifyDataSetChanged clears an icon that was
        // showing.
        viewHolder.getView(R.id.ivAudioDelete).setVisibility(View.GONE);
        // 点击事件，播放语音
        viewHolder.getView(R.id.ask_question_progress_item).setOnClickListener(new RecordPlayClickListener(this, position, askQuestionRecordBeen));
        // 长按事件，显示删除按钮
        viewHolder.getView(R.id.ask_question_progress_item).setOnLongClickListener(new DeleteToggleLongClickListener(this, viewHolder));
        viewHolder.getView(R.id.ask_question_progress_item).setOnClickListener(new RecordSelectClickListener(this, position, askQuestionRecordBeen, viewHolder));
        // 点击删除
        viewHolder.getView(R.id.ivAudioDelete).setOnClickListener(new RecordDeleteClickListener(this, viewHolder, askQuestionRecordBeen));
        QuestionUtils.showAudioGuide(mContext);
    }
}
