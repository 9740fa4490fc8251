/*
 * Adapter for a question's audio entries. On its first bind, each row stores its AnimationDrawable
 * by row index in itemDrawables, and that map is copied into the shared cache under the outer
 * position. Each entry's content is split on "_", and the fourth part sets the progress bar and
 * the seconds label. Taps are handled by ZhuiwenItemClickListener, which reads player, callback
 * and position from this adapter.
 */
package com.welvivio.kaoyan.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYMyQuestion;
import com.welvivio.kaoyan.download.IndexCallback;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.Map;

final class ZhuiwenAudioAdapter extends CommonAdapter<ZYMyQuestion.ZYMyQuestionListBeen> {
    /**
     * Maps row index to that row's AnimationDrawable, for this outer position only.
     */
    final Map itemDrawables;
    /**
     * Shared cache keyed by outer position, passed in as imageMap.
     */
    final Map cachedDrawables;
    final int position;
    final VideoPlayerController player;
    final IndexCallback callback;

    ZhuiwenAudioAdapter(Context context, int layoutId, List datas, Map itemDrawables, Map imageMap, int position,
                        VideoPlayerController player, IndexCallback callback) {
        super(context, layoutId, datas);
        this.itemDrawables = itemDrawables;
        this.cachedDrawables = imageMap;
        this.position = position;
        this.player = player;
        this.callback = callback;
    }


    @Override
    protected void convert(ViewHolder viewHolder, ZYMyQuestion.ZYMyQuestionListBeen bean, final int index) {
        //当所有的集合中没有当前页的动画
        if (!itemDrawables.containsKey(index)) {
            //得到动画drawable
            final AnimationDrawable mAnim = (AnimationDrawable) ((ImageView) viewHolder.getView(R.id.iv_zhuiwen_item)).getDrawable();
            itemDrawables.put(index, mAnim);
            //当存放动画的集合中存在当前页的条目时 将其覆盖
            if (cachedDrawables.containsKey(position)) {
                // Only an existing entry is replaced. If imageMap had no key for position, the
                // animations stay local to this adapter.
                cachedDrawables.put(position, itemDrawables);
            }
        }
        // Only content with more than four parts updates the bar and label. The fourth part must
        // be an integer, or Integer.valueOf throws. For example, 60 gives progress 70 and 0 gives
        // 20.
        List<String> times = StringUtils.split(bean.getQContent(), "_");
        if (times.size() > 4) {
            ProgressBar pb = (ProgressBar) viewHolder.getView(R.id.zhuiwen_progress_item);
            //根据音频的秒数计算进度
            int spienceTime = (int) (Integer.valueOf(times.get(3)) * 0.8333333f + 20);
            //设置进度
            pb.setProgress(spienceTime);

            //设置音频的总秒数
            viewHolder.setText(R.id.tv_zhuiwen_item, times.get(3) + "''");
        }


        //音频的点击事件
        viewHolder.getView(R.id.zhuiwen_progress_item).setOnClickListener(new ZhuiwenItemClickListener(this, index, bean));

    }
}
