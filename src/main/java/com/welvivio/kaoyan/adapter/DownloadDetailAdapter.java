/*
 * Binds one downloadable lesson per cursor row: its title, listening progress, download progress,
 * and a status label and icon. It also supports a select mode in which rows are checked by lesson
 * id. bindView first resets visibilities, then picks the status by a fixed precedence. It posts
 * EventBus events: CourseDownSelectEvent carrying the current selection size, and
 * TrafficToRemindEvent depending on the network and the Wi-Fi-only download setting. selectedIds
 * is shared by the check-icon listeners, setSelectMode, setSelectedIds and getSelectedIds; changes
 * made through the setters rebind every row and post the new count. setExpired takes effect at the
 * next bind.
 */
package com.welvivio.kaoyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYApplication;
import com.welvivio.kaoyan.been.CourseDownSelectEvent;
import com.welvivio.kaoyan.been.TrafficToRemindEvent;
import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.LocalDataDao;
import com.welvivio.kaoyan.utils.CommonUtils;
import com.welvivio.kaoyan.utils.NetworkSpeedMonitor;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class DownloadDetailAdapter extends CursorAdapter {

    private Activity activity;
    private Context context;
    private LayoutInflater inflater;

    private boolean selectMode;
    private int progressColor;
    private int grayColor;

    /**
     * When true, every row gets the expired icon, a gray title, no go-video button and the expired
     * status, whatever its download status.
     */
    private boolean expired;

    /**
     * Lesson ids (server_id) of checked rows, in the order they were checked; the field is never
     * null.
     */
    private ArrayList<Integer> selectedIds = new ArrayList<>();

    /**
     * Uses the application context for resources and inflation, and resolves both colors once
     * here.
     */
    public DownloadDetailAdapter(Activity activity, Cursor c) {
        super(activity.getApplicationContext(), c, 0);

        this.context = activity.getApplicationContext();
        this.activity = activity;

        grayColor = context.getResources().getColor(R.color.text_gray_e8);
        progressColor = context.getResources().getColor(R.color.progressbar);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Returns the adapter's own list, so changes made through it decide which rows bind as
     * checked.
     */
    public ArrayList<Integer> getSelectedIds() {
        return selectedIds;
    }

    private class DetailViewHolder {

        TextView titleView;
        TextView progressTextView;

        TextView stateView;
        ImageView stateIcon;
        ProgressBar progressBar;
        ImageView checkIcon;
        Group stateGroup;
        Button goVideoButton;
        TextView storageView;
        TextView netSpeedView;
        ImageView expireIcon;

    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        final DetailViewHolder holder = (DetailViewHolder) view.getTag();

        String title = cursor.getString(cursor.getColumnIndex("lesson_name"));
        String totalDuration = cursor.getString(cursor.getColumnIndex("shichang"));

        int listenedDuration = cursor.getInt(cursor.getColumnIndex("play_time"));
        long downloadedSize = cursor.getLong(cursor.getColumnIndex("download_size"));
        long totalSize = cursor.getLong(cursor.getColumnIndex("total_size"));
        int state = cursor.getInt(cursor.getColumnIndex("download_status"));
        final int lessonId = cursor.getInt(cursor.getColumnIndex("server_id"));
        int progress;

        // The 100L product keeps the multiplication in long arithmetic before the integer
        // division: 512 of 2048 bytes gives 25. A zero total gives 0 instead of dividing by zero.
        if (totalSize != 0) {
            progress = (int) (100L * downloadedSize / totalSize);
        } else {
            progress = 0;
        }

        holder.titleView.setText(title);
        // With at least 1000 ms listened and the lesson not expired, the same text is built but
        // characters 5 to 12 get a fixed color. setSpan needs the formatted text to be at least 13
        // characters long.
        if (listenedDuration / 1000 > 0 && !expired) {
            SpannableStringBuilder progressP = new SpannableStringBuilder(String.format(
                    this.context.getResources()
                            .getString(R.string.course_down_details_listening_progress),
                    CommonUtils.formatMillisToTime(listenedDuration),
                    CommonUtils.formatDuration(totalDuration))
            );
            progressP.setSpan(new ForegroundColorSpan(0xfff85959), 5, 13,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.progressTextView.setText(progressP);
        } else {
            holder.progressTextView.setText(
                    String.format(
                            this.context.getResources()
                                    .getString(R.string.course_down_details_listening_progress),
                            CommonUtils.formatMillisToTime(listenedDuration),
                            CommonUtils.formatDuration(totalDuration))
            );
        }

        if (expired) {
            holder.expireIcon.setVisibility(View.VISIBLE);
            holder.titleView.setTextColor(0xffa8a5a5);
        } else {
            holder.expireIcon.setVisibility(View.GONE);
            holder.titleView.setTextColor(0xff242323);
        }
        // CursorAdapter reuses row views, so all three views are hidden first and each case below
        // turns on only what it needs.
        holder.stateGroup.setVisibility(View.INVISIBLE);

        holder.progressTextView.setVisibility(View.INVISIBLE);
        holder.goVideoButton.setVisibility(View.INVISIBLE);

        // Status 4 rows show the listening text and, unless expired, the go-video button. All
        // other rows show the download state group, with the progress bar at the computed percent.
        if (state == 4) {
            holder.progressTextView.setVisibility(View.VISIBLE);
            holder.goVideoButton.setVisibility(expired ? View.INVISIBLE : View.VISIBLE);
        } else {
            holder.stateGroup.setVisibility(View.VISIBLE);

            holder.progressBar.setProgress(progress);
            holder.netSpeedView.setText("0Kb/s");
            holder.stateView.setTextColor(0xffa8a5a5);
            holder.storageView.setText(String.format(
                    this.context.getResources().getString(R.string.course_down_details_progress),
                    CommonUtils.formatFileSize(downloadedSize),
                    CommonUtils.formatFileSize(totalSize)
            ));
        }

        //初始化控件状态
        if (expired) {
            // The same checks run again in the block below, which sets the same text and icon and
            // also the progress drawable, so the row's final look comes from that block.
            holder.stateView.setText(this.context.getResources().getString(R.string.down_details_expire));
            Drawable expireDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_expire);
            holder.stateIcon.setImageDrawable(expireDrawable);
        } else if (state == 4) {
            holder.stateView.setText(this.context.getResources().getString(R.string.downdetail_finish));
            Drawable finishDrawable = this.context.getResources().getDrawable(R.drawable.xznr_ywc);
            holder.stateIcon.setImageDrawable(finishDrawable);
        } else if (!CommonUtils.isNetworkAvailable(this.context)) {
            holder.stateView.setText(this.context.getResources().getString(R.string.down_details_offline));
            Drawable noNetDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_net_fail);
            holder.stateIcon.setImageDrawable(noNetDrawable);
        } else if (!CommonUtils.isWifiConnected(this.context) && AppPrefs.getDownloadWifi() && !ZYApplication.getInstance().isAdShown()) {
            holder.stateView.setText(this.context.getResources().getString(R.string.down_details_wait));
            Drawable waitDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_waiting);
            holder.stateIcon.setImageDrawable(waitDrawable);
            EventBus.getDefault().post(new TrafficToRemindEvent(0));
        }

        // Reset for every row, status 4 included, so the speed text shows a live value only in the
        // downloading branch below.
        holder.netSpeedView.setText("0Kb/s");
        holder.stateView.setTextColor(0xffa8a5a5);
        holder.storageView.setText(String.format(
                this.context.getResources().getString(R.string.course_down_details_progress),
                CommonUtils.formatFileSize(downloadedSize),
                CommonUtils.formatFileSize(totalSize)
        ));

        // Order of precedence: expired first, then status 4, then no network, then waiting when off
        // Wi-Fi with the Wi-Fi-only download setting on and isAdShown false, and only then the
        // row's own status. Every case except downloading uses the gray progress drawable.
        if (expired) {
            holder.stateView.setText(this.context.getResources().getString(R.string.down_details_expire));
            Drawable expireDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_expire);
            holder.stateIcon.setImageDrawable(expireDrawable);
            holder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
        } else if (state == 4) {
            holder.stateView.setText(this.context.getResources().getString(R.string.downdetail_finish));
            Drawable finishDrawable = this.context.getResources().getDrawable(R.drawable.xznr_ywc);
            holder.stateIcon.setImageDrawable(finishDrawable);
        } else if (!CommonUtils.isNetworkAvailable(this.context)) {
            holder.stateView.setText(this.context.getResources().getString(R.string.down_details_offline));
            Drawable noNetDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_net_fail);
            holder.stateIcon.setImageDrawable(noNetDrawable);
            holder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
        } else if (!CommonUtils.isWifiConnected(this.context) && AppPrefs.getDownloadWifi() && !ZYApplication.getInstance().isAdShown()) {
            holder.stateView.setText(this.context.getResources().getString(R.string.down_details_wait));
            Drawable waitDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_waiting);
            holder.stateIcon.setImageDrawable(waitDrawable);
            EventBus.getDefault().post(new TrafficToRemindEvent(0));
            holder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
        } else {
            // Reached only when the lesson is not expired, not status 4, the device is online, and
            // the Wi-Fi rule does not hold the download. Status 1 shows the live speed from
            // NetworkSpeedMonitor in the highlight color and posts a CourseDownSelectEvent with
            // true. Status 3 shows the waiting label, and any other status shows the paused label.
            if (state == 1) {
                holder.stateView.setText(this.context.getResources()
                        .getString(R.string.down_details_ing));
                Drawable ingDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_downloading);
                holder.stateIcon.setImageDrawable(ingDrawable);
                holder.netSpeedView.setText(NetworkSpeedMonitor.getNetworkSpeed());

                holder.stateView.setTextColor(0xfff85959);
                holder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.course_down_progress_bg));
                EventBus.getDefault().post(new CourseDownSelectEvent(selectedIds == null ? 0 : selectedIds.size(), true));

            } else if (state == 3) {
                holder.stateView.setText(this.context.getResources().getString(R.string.down_details_wait));
                Drawable waitDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_waiting);
                holder.stateIcon.setImageDrawable(waitDrawable);
                holder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
            } else {
                holder.stateView.setText(this.context.getResources().getString(R.string.down_details_pause));
                Drawable pauseDrawable = this.context.getResources().getDrawable(R.mipmap.course_down_state_pause);
                holder.stateIcon.setImageDrawable(pauseDrawable);
                holder.progressBar.setProgressDrawable(this.context.getResources().getDrawable(R.drawable.course_down_progress_gray_bg));
            }
        }


        // Posted unless mobile data is connected and the Wi-Fi-only setting is on at the same
        // time.
        if (!CommonUtils.isMobileNetworkConnected(this.context) || !AppPrefs.getDownloadWifi()) {
            EventBus.getDefault().post(new TrafficToRemindEvent(1));
        }


        // The check icon is shown only in select mode, but its selected state is set from
        // selectedIds below in either mode.
        if (selectMode) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // The tag carries this row's lesson id to the click listener. The listener is replaced on
        // every bind, so a reused view acts on its current lesson.
        holder.checkIcon.setTag(lessonId);
        if (selectedIds.contains(lessonId)) {
            holder.checkIcon.setSelected(true);
        } else {
            holder.checkIcon.setSelected(false);
        }

        holder.checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.checkIcon.isSelected()) {
                    holder.checkIcon.setSelected(false);
                    // The Integer cast selects ArrayList.remove(Object), which removes the id by
                    // value. A plain int would select remove by index, so removing id 3 from [7,
                    // 3] would throw instead.
                    selectedIds.remove((Integer) holder.checkIcon.getTag());
                } else {
                    holder.checkIcon.setSelected(true);
                    // already selected: no count update is posted
                    if (selectedIds.contains((Integer) holder.checkIcon.getTag())) {
                        return;
                    }
                    selectedIds.add((Integer) holder.checkIcon.getTag());
                }
                // Posts the selection size after a toggle with false, e.g. 2 after checking a
                // second row.
                EventBus.getDefault().post(new CourseDownSelectEvent(selectedIds==null?0:selectedIds.size(), false));
            }
        });
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    public void setExpired(boolean expired) {
        this.expired = expired;
    }

    /**
     * With add false the selection is simply cleared. With add true it is filled with the given
     * ids after clearing. Either way every row rebinds and the new size is posted.
     */
    public void setSelectedIds(ArrayList<Integer> selectedIds, boolean add) {
        this.selectedIds.clear();
        if (add) {
            this.selectedIds.addAll(selectedIds);
        }
        notifyDataSetChanged();
        EventBus.getDefault().post(new CourseDownSelectEvent(this.selectedIds == null ? 0 : this.selectedIds.size(), false));
    }

    /**
     * Entering or leaving select mode always drops the current selection.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        selectedIds.clear();
        notifyDataSetChanged();
        EventBus.getDefault().post(new CourseDownSelectEvent(this.selectedIds == null ? 0 : this.selectedIds.size(), false));
    }

    /**
     * Moves the adapter's cursor to position and returns the lesson LocalDataDao.getLesson finds
     * for that row's server_id, or null when the cursor is missing or closed.
     */
    @Override
    public Object getItem(int position) {
        Object task = null;
        Cursor c = getCursor();
        if (c != null && !c.isClosed()) {
            c.moveToPosition(position);
            int lessonId = c.getInt(c.getColumnIndex("server_id"));
            task = LocalDataDao.getLesson(context, lessonId);
        }
        return task;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        DetailViewHolder holder = new DetailViewHolder();
        // Passing parent with attachToRoot false applies the item root's layout parameters without
        // adding the view to the list.
        View view = inflater.inflate(R.layout.course_down_details_list_item_layout, parent, false);
        holder.titleView = view.findViewById(R.id.tv_course_down_details_title);
        holder.progressTextView = view.findViewById(R.id.tv_course_down_details_listening_progress);
        holder.stateView = view.findViewById(R.id.tv_course_down_details_state);
        holder.stateIcon = view.findViewById(R.id.iv_course_down_details_state);
        holder.progressBar = view.findViewById(R.id.progress_course_down_details_download);
        // Starts at zero. bindView sets the real percent only for rows whose status is not 4.
        holder.progressBar.setProgress(0);
        holder.checkIcon = view.findViewById(R.id.ck_course_down_details_item);
        holder.stateGroup = view.findViewById(R.id.group_course_down_state);
        holder.goVideoButton = view.findViewById(R.id.tv_course_down_details_go_video);
        holder.storageView = view.findViewById(R.id.tv_course_down_details_download_storage);
        holder.netSpeedView = view.findViewById(R.id.tv_course_down_details_download_net);
        holder.expireIcon = view.findViewById(R.id.iv_course_down_expire);
        view.setTag(holder);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
