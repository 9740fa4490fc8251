/*
 * Binds lesson rows for the download page: each row shows the lesson name, its last play position,
 * its total duration, a played or unplayed title color and an expired badge. In batch select mode,
 * lessons whose local record has isDown other than 5 and whose HFStatus is not "1" get a checkbox.
 * Ticking a box adds to three lists: the lesson id, its closeDown value and its isAllow value.
 * Selection counts and clicks on expired rows go to the DownSelectListener. Play clicks go to the
 * Handler as MSG_PLAY_LESSON carrying the row position, so setHandler must be called before a
 * non-expired row can be played.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.been.ZYCourse;
import com.welvivio.kaoyan.download.NoDoubleClickListener;
import com.welvivio.kaoyan.fragment.ZYCourseFragment;
import com.welvivio.kaoyan.provider.ChooseClassData;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.ClickThrottle;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     @file describe : 下载页面课程列表列表适配器
 * </pre>
 */

public class ZYCourseDataListAdapter extends CommonAdapter<ZYCourse.ResultDataBean.LessonListBean> {

    /**
     * Receives MSG_PLAY_LESSON messages from the play button and from the row; both click handlers
     * use it without a null check.
     */
    private Handler handler;

    // 是否处于批量选择模式
    private boolean selectMode = false;

    // 选中的课程ID列表
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    // 选中课程的关闭下载状态
    private ArrayList<Integer> closeDownList = new ArrayList<>();

    // 选中课程的允许状态
    private ArrayList<Integer> allowList = new ArrayList<>();

    // 是否已过期
    private boolean expired = false;

    // 选择状态变化监听器
    public interface DownSelectListener {
        /**
         * Called with the new size of selectedIds after every toggle, restore or mode switch,
         * including after a clear, when the size is 0.
         */
        void onSelectionCountChanged(int selectedCount);
        void onCourseAction(boolean fromCheckBox); // true=复选框点击, false=播放/整行点击
    }
    private DownSelectListener downSelectListener;

    public ZYCourseDataListAdapter(Context context, int layoutId, List<ZYCourse.ResultDataBean.LessonListBean> datas) {
        super(context, layoutId, datas);
    }

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it also changes
     * what the rows show as ticked on the next bind.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /**
     * Gets one closeDown value per ticked lesson; unticking removes one equal value, found by
     * value rather than by position.
     */
    public ArrayList<Integer> getCloseDownList() {
        return closeDownList;
    }

    public ArrayList<Integer> getAllowList() {
        return allowList;
    }

    // 标记课程列表是否已过期
    public void setExpired(boolean expired) {
        // Does not refresh the rows; the badge and colors change on the next bind, but the click
        // handlers read this field when clicked, so they switch at once.
        this.expired = expired;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    // 直接替换选中状态列表
    public void restoreSelection(ArrayList<Integer> ids, ArrayList<Integer> closeDownList, ArrayList<Integer> allowList, boolean selectMode) {
        // The selectMode argument only decides whether the given lists are copied in and never
        // changes this.selectMode, so call setSelectMode first, because it clears all three lists.
        // Elements are copied, so later changes to the caller's lists do not reach the adapter.
        this.selectedIds.clear();
        this.closeDownList.clear();
        this.allowList.clear();
        if (selectMode) {
            this.selectedIds.addAll(ids);
            this.closeDownList.addAll(closeDownList);
            this.allowList.addAll(allowList);
        }
        if (downSelectListener != null) {
            downSelectListener.onSelectionCountChanged(selectedIds.size());
        }
    }

    // 切换批量选择模式
    public void setSelectMode(boolean selectMode) {
        // Every call clears the selection, even when the mode does not change. No
        // notifyDataSetChanged is made here, so the caller must refresh the rows for checkboxes to
        // appear or hide.
        this.selectMode = selectMode;
        selectedIds.clear();
        closeDownList.clear();
        allowList.clear();
        if (downSelectListener != null) {
            downSelectListener.onSelectionCountChanged(selectedIds.size());
        }
    }

    // 注册选择状态变化监听器
    public void setOnCourseDownSelectListener(DownSelectListener listener) {
        this.downSelectListener = listener;
    }

    // 绑定数据到 ViewHolder
    @Override
    protected void convert(ViewHolder holder, final ZYCourse.ResultDataBean.LessonListBean lessonBean, final int position) {
        TextView tv = holder.getView(R.id.tv_course_list_item_title);
        TextView lastPlayTv = holder.getView(R.id.tv_course_list_item_last_play);
        TextView totalTimeTv = holder.getView(R.id.tv_course_list_item_total_time);
        android.widget.Button btnGoVideo = holder.getView(R.id.tv_course_list_item_go_video);
        final ImageView checkBox = holder.getView(R.id.ck_course_list_item);
        View bgView = holder.getView(R.id.view_course_list_item_bg);

        tv.setText(lessonBean.getLessonName());

        // 显示播放进度
        int playSe = lessonBean.getPlayPosition();
        // Resets the color and text before the check below because recycled holders keep the last
        // row's values.
        lastPlayTv.setTextColor(0xffa8a5a5);
        lastPlayTv.setText("00:00:00");
        // Positions are in milliseconds and must be over 1000; for example, 500 stays at gray
        // "00:00:00", while 65000 is formatted and shown in red. Expired lessons always show the
        // reset value.
        if (playSe > 1000 && !expired) {
            String lastTimeStr = CommonUtils.formatMillisToTime(playSe);
            lastPlayTv.setTextColor(0xfff85959);
            lastPlayTv.setText(lastTimeStr);
        }

        // 显示总时长，优先使用回放时长
        if (TextUtils.equals(lessonBean.getHFStatus(), "1")) {
            String hfDuration = "--";
            try {
                // HFDuration is treated as milliseconds. Any text that Long.parseLong rejects,
                // null included, leaves "--".
                hfDuration = CommonUtils.formatMillisToTime(Long.parseLong(lessonBean.getHFDuration()));
            } catch (NumberFormatException ignored) {
            }
            totalTimeTv.setText("/" + hfDuration);
        } else {
            String totalTime = "";
            try {
                // KeShi is in seconds and is scaled to milliseconds; for example, "3600" becomes
                // 3,600,000 before formatting. If it is not numeric, the ShiChang text is
                // formatted instead.
                totalTime = CommonUtils.formatMillisToTime(Long.parseLong(lessonBean.getKeShi()) * 1000);
            } catch (NumberFormatException nfe) {
                // Fall back to the formatted class duration text when the numeric field is unavailable.
                totalTime = CommonUtils.formatDuration(lessonBean.getShiChang());
            }
            totalTimeTv.setText("/" + totalTime);
        }

        // 已点播与未点播颜色区分
        boolean playdState = LocalDataDao.isLessonClicked(mContext, lessonBean.getLessonId());
        // The final color is set by the expired branch below: expired rows are always 0xffa8a5a5,
        // played rows keep text_gray_9, and unplayed rows get 0xff242323.
        if (playdState) {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_9));
        } else {
            tv.setTextColor(mContext.getResources().getColor(R.color.text_gray_3));
        }

        // 已过期时禁用播放按钮并变灰
        if (expired) {
            holder.getView(R.id.iv_course_list_expire).setVisibility(View.VISIBLE);
            btnGoVideo.setVisibility(View.INVISIBLE);
            tv.setTextColor(0xffa8a5a5);
        } else {
            holder.getView(R.id.iv_course_list_expire).setVisibility(View.GONE);
            btnGoVideo.setVisibility(View.VISIBLE);
            if (!playdState) {
                tv.setTextColor(0xff242323);
            }
        }

        // Read once per bind and captured by the row click handler, so a download that finishes
        // does not change what a click does until the row is bound again.
        final ChooseClassData classData = LocalDataDao.getLesson(mContext, lessonBean.getLessonId());

        if (selectMode && TextUtils.equals(lessonBean.getHFStatus(), "1")) {
            // INVISIBLE rather than GONE keeps the label's space, so row layout stays the same
            // whether or not the label shows.
            holder.getView(R.id.tvQuickClass).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tvQuickClass).setVisibility(View.INVISIBLE);
        }

        // 批量模式下根据是否已下载决定复选框显示状态
        if (selectMode && classData.isDown != 5 && !TextUtils.equals(lessonBean.getHFStatus(), "1")) {
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }

        // The tag carries the lesson id of the row bound at the moment, and the click handler
        // reads the id back from it.
        checkBox.setTag(lessonBean.getLessonId());
        // 恢复已选中状态
        if (selectedIds.contains(lessonBean.getLessonId()) && !TextUtils.equals(lessonBean.getHFStatus(), "1")) {
            checkBox.setSelected(true);
        } else {
            checkBox.setSelected(false);
        }
        // 复选框点击：已过期通知监听器，否则切换选中
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (expired) {
                    // 已过期课程不允许勾选，交给监听器处理
                    if (downSelectListener != null) {
                        downSelectListener.onCourseAction(true);
                    }
                    return;
                }
                // The contains checks keep ids from being duplicated when the view's selected
                // state and the list get out of step.
                if (!checkBox.isSelected()) {
                    checkBox.setSelected(true);
                    if (selectedIds.contains(checkBox.getTag())) {
                        return;
                    }
                    selectedIds.add((Integer)checkBox.getTag());
                    closeDownList.add(lessonBean.getCloseDown());
                    allowList.add(lessonBean.getIsAllow());
                } else {
                    checkBox.setSelected(false);
                    if (!selectedIds.contains(checkBox.getTag())) {
                        return;
                    }
                    // The cast to Integer selects List.remove(Object), so the id is removed by
                    // value; an int argument would remove by index instead.
                    selectedIds.remove((Integer)checkBox.getTag());
                    closeDownList.remove(Integer.valueOf(lessonBean.getCloseDown()));
                    allowList.remove(Integer.valueOf(lessonBean.getIsAllow()));
                }
                if (downSelectListener != null) {
                    downSelectListener.onSelectionCountChanged(selectedIds.size());
                }
            }
        });
        // 播放按钮：已过期通知监听器，否则向 handler 发送点击消息
        btnGoVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 防止重复点击
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (expired) {
                    if (downSelectListener != null) {
                        downSelectListener.onCourseAction(false);
                    }
                    return;
                }
                // The position is the one captured at bind time, which is sent as the "position"
                // extra.
                Message message = handler.obtainMessage();
                message.what = ZYCourseFragment.MSG_PLAY_LESSON;
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        });
        // 整行点击：批量模式切换选中，普通模式向 handler 发送点击消息
        bgView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onSingleClick(View view) {
                // 防止重复点击
                if (!ClickThrottle.isClickAllowed()) {
                    return;
                }
                if (selectMode && classData.isDown != 5 && !TextUtils.equals(lessonBean.getHFStatus(), "1")) {
                    // This goes through the checkbox listener, so on an expired list the listener
                    // receives onCourseAction(true), not false.
                    checkBox.performClick();
                } else {
                    if (expired) {
                        if (downSelectListener != null) {
                            downSelectListener.onCourseAction(false);
                        }
                        return;
                    }
                    Message message = handler.obtainMessage();
                    message.what = ZYCourseFragment.MSG_PLAY_LESSON;
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    message.setData(bundle);
                    handler.sendMessage(message);
                }
            }
        });
    }

}
