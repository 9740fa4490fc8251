/*
 * Binds rows of a download database cursor to list items that show the lesson name, duration, last
 * play position, download progress and a state that comes from the stored status and the network.
 * In edit mode each row shows a checkbox, and checkedIds holds the server_id of every checked row,
 * so checks survive when views are recycled. newView inflates a row, builds its holder and
 * attaches the click and check listeners, and bindView fills that holder from the cursor's current
 * row. setEditMode and setCheckedIds change the selection and then refresh the list.
 */
package com.welvivio.kaoyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.been.TrafficToRemindEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.customview.ZYNumberProgressBar;
import com.welvivio.kaoyan.customview.ZYSmoothCheckBox;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 缓存-详情-Adapter
 */

public class NumberProgressDownloadDetailAdapter extends CursorAdapter {

    /**
     * Kept alongside the application context, which is used for resources, system services and
     * network checks.
     */
    private Activity activity;
    private Context context;
    private LayoutInflater inflater;

    //正在编辑状态
    private boolean editMode;
    private int textColor;
    private int progressColor;

    /**
     * Stores server ids rather than positions, so the view that shows a row does not affect its
     * check state.
     */
    private ArrayList<Integer> checkedIds = new ArrayList<>();

    public NumberProgressDownloadDetailAdapter(Activity activity, Cursor c) {
        // Flags 0 registers no content observer and sets no auto-requery, so the list changes only
        // when the cursor is swapped or the adapter is notified.
        super(activity.getApplicationContext(), c, 0);
        this.context = activity.getApplicationContext();
        this.activity = activity;

        //字体颜色手动设置
        textColor = context.getResources().getColor(R.color.text_gray_e8);
        progressColor = context.getResources().getColor(R.color.progressbar);

        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the live list that the adapter itself changes, not a copy.
     */
    public ArrayList<Integer> getCheckedIds() {
        return checkedIds;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The holder was stored as the tag in newView.
        DownloadDetailViewHolder holder = (DownloadDetailViewHolder) view.getTag();

        String lessonName = cursor.getString(cursor.getColumnIndex("lesson_name"));
        String shichang = cursor.getString(cursor.getColumnIndex("shichang"));
        int playTime = cursor.getInt(cursor.getColumnIndex("play_time"));
        long downLoadedSize = cursor.getLong(cursor.getColumnIndex("download_size"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        int downloadStatus = cursor.getInt(cursor.getColumnIndex("download_status"));
        int server_id = cursor.getInt(cursor.getColumnIndex("server_id"));

        // playTime is in milliseconds. For example, 125000 gives 2 minutes and 5 seconds, shown as
        // "02:05". Minutes above 99 show more than two digits.
        int historyMinute = playTime / 1000 / 60;
        String hms = null;
        if (historyMinute > 9) {
            hms = String.valueOf(historyMinute);
        } else {
            hms = "0" + historyMinute;
        }
        int historySeconds = playTime / 1000 % 60;
        String mms = null;
        if (historySeconds > 9) {
            mms = String.valueOf(historySeconds);
        } else {
            mms = "0" + historySeconds;
        }

        // The percentage is computed in long arithmetic. For example, 30 bytes of 120 gives 25. A
        // total size of 0 leaves progress at 0 and avoids dividing by zero.
        int progress = 0;
        if (totalSize != 0) {
            progress = (int) ((downLoadedSize * 100) / totalSize);
        }

        holder.nameText.setText(lessonName);
        holder.timeText.setText(shichang);
        holder.lastTimeText.setText(hms + ":" + mms);
        holder.progressBar.setProgress(progress);
        holder.progressBar.invalidate();
        //根据在数据库保存下载状态判断
        // 为了方便根据不同下载状态显示不同内容的文本和图标
        if (downloadStatus == 4) {
            //下载完成
            holder.stateText.setText(this.context.getResources().getString(R.string.downdetail_finish));
            holder.stateImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.xznr_ywc));
        } else if (!CommonUtils.isNetworkAvailable(this.context)) {
            //网络未连接
            holder.stateText.setText("搜索网络...");
            holder.stateImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.xz_no_wifi));
            holder.progressBar.setProgressTextColor(progressColor);
            holder.progressBar.setReachedBarColor(progressColor);
        } else if (!CommonUtils.isWifiConnected(this.context) && AppPrefs.getDownloadWifi() &&
                !ZYApplication.getInstance().isAdShown()) {
            //仅在Wifi下载打开，但WiFi无连接
            holder.stateText.setText(this.context.getResources().getString(R.string.downdetail_wait));
            holder.stateImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.down_wait));
            holder.progressBar.setProgressTextColor(textColor);
            holder.progressBar.setReachedBarColor(textColor);
            // This event is posted again on every bind of such a row.
            EventBus.getDefault().post(new TrafficToRemindEvent(0));

        } else if (downloadStatus == 1) {
            //下载中
            holder.stateText.setText(this.context.getResources().getString(R.string.downdetail_ing));
            holder.stateImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.xznr_xzz));
            holder.progressBar.setProgressTextColor(progressColor);
            holder.progressBar.setReachedBarColor(progressColor);
        } else if (downloadStatus == 3) {
            //等待下载
            holder.stateText.setText(this.context.getResources().getString(R.string.downdetail_wait));
            holder.stateImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.down_wait));
            holder.progressBar.setProgressTextColor(textColor);
            holder.progressBar.setReachedBarColor(textColor);
        } else {
            //已暂停或其他
            holder.stateText.setText("已暂停");
            holder.stateImage.setImageDrawable(this.context.getResources().getDrawable(R.drawable.xznr_dj));
            holder.progressBar.setProgressTextColor(textColor);
            holder.progressBar.setReachedBarColor(textColor);
        }

        //非移动网络或未开启仅Wifi下载时，发送流量提醒事件
        if (!CommonUtils.isMobileNetworkConnected(this.context) || !AppPrefs.getDownloadWifi()) {
            EventBus.getDefault().post(new TrafficToRemindEvent(1));
        }
        // The progress bar shows only for status 1 or 2 and is hidden for every other status.
        if (downloadStatus == 1
                || downloadStatus == 2) {
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
        }

        if (editMode) {
            //编辑模式
            holder.checkBoxLayout.setVisibility(View.VISIBLE);
        } else {
            //非编辑模式
            holder.checkBoxLayout.setVisibility(View.GONE);
        }
        // The checkbox id is set to the row's server_id on every bind, so the listener from
        // newView records the right row after the view is recycled.
        holder.checkBox.setId(server_id);
        if (checkedIds.contains(server_id)) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * When isTop is true the given ids replace the selection. When it is false the selection is
     * only cleared.
     */
    public void setCheckedIds(ArrayList<Integer> checkedIds, boolean isTop) {
        this.checkedIds.clear();

        if (isTop) {
            this.checkedIds.addAll(checkedIds);
        }

        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering or leaving edit mode always drops any checked rows.
        checkedIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        // Moves the adapter's own cursor to the position and loads the lesson by server_id.
        // Returns null when the cursor is missing or closed.
        Cursor c = getCursor();
        if (c != null && !c.isClosed()) {
            c.moveToPosition(position);
            int serverId = c.getInt(c.getColumnIndex("server_id"));
            return LocalDataDao.getLesson(context, serverId);
        }
        return null;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // Declared final so that the listeners below can reach this row's checkbox.
        final DownloadDetailViewHolder holder = new DownloadDetailViewHolder();
        //填充布局
        View view = inflater.inflate(R.layout.activity_downdetail_item, parent, false);

        holder.nameText = (TextView) view.findViewById(R.id.downdetail_name);
        holder.timeText = (TextView) view.findViewById(R.id.downdetail_time_text);
        holder.lastTimeText = (TextView) view.findViewById(R.id.downdetail_last_time_text);
        holder.stateText = (TextView) view.findViewById(R.id.downdetail_state);
        holder.stateImage = (ImageView) view.findViewById(R.id.downdetail_state_img);
        holder.checkBox = (ZYSmoothCheckBox) view.findViewById(R.id.downdetail_checkBox);
        holder.checkBoxLayout = (LinearLayout) view.findViewById(R.id.downdetail_checkBox_lin);
        holder.progressBar = (ZYNumberProgressBar) view.findViewById(R.id.numberProgressBar);
        holder.progressBar.setProgress(0);
        holder.progressBar.setProgressTextColor(textColor);
        holder.progressBar.invalidate();

        // Tapping anywhere in the checkbox area flips the box.
        holder.checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.checkBox.isChecked()) {
                    holder.checkBox.setChecked(false);
                } else {
                    holder.checkBox.setChecked(true);
                }
            }
        });

        holder.checkBox.setOnCheckedChangeListener(new ZYSmoothCheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(ZYSmoothCheckBox checkBox, boolean isChecked) {
                if (isChecked) {
                    // The contains check keeps each server id in the list only once.
                    if (!checkedIds.contains(checkBox.getId())) {
                        checkedIds.add(checkBox.getId());
                    }
                } else {
                    // The cast to Integer calls remove(Object) and removes the id by value.
                    // Without it, remove(int) would treat the id as a list index.
                    checkedIds.remove((Integer) checkBox.getId());
                }
            }
        });

        //将Holder存储到view中
        view.setTag(holder);
        return view;
    }


    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private class DownloadDetailViewHolder {
        //课程名称
        TextView nameText;
        //课程总时长
        TextView timeText;
        //上次播放时间
        TextView lastTimeText;
        //课程下载状态
        TextView stateText;
        //课程下载状态图片
        ImageView stateImage;
        //CheckBox
        ZYSmoothCheckBox checkBox;
        //checkBox外层LinearLayout
        LinearLayout checkBoxLayout;
        //Progress
        ZYNumberProgressBar progressBar;
    }

}
