/*
 * Shows one list row per subject from a cursor, with figures summed by LocalDataDao.getLessonStats
 * for that subject. newView inflates the row and stores a holder in the view's tag. bindView reads
 * subject_name and subject_id from the current cursor row and turns the three stats into a size
 * label, a lesson count and a progress or view-video label. It then posts an empty
 * ZYDownLoadManagerActivity.MSG_REFRESH message on the handler, when one was given. getItem
 * instead reads server_id and returns the lesson LocalDataDao.getLesson finds, or null when the
 * cursor is missing or closed.
 */
package com.welvivio.kaoyan.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYDownLoadManagerActivity;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.util.List;

public class CourseDownloadAdapter extends CursorAdapter {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Optional; when null, binding skips the refresh message.
     */
    private Handler handler;

    public CourseDownloadAdapter(Context context, Cursor c, Handler handler) {
        super(context, c, 0);

        this.context = context;
        this.handler = handler;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches the four row TextViews, found once in newView, so bindView only reads them back from
     * the view's tag.
     */
    private class CourseDownloadViewHolder {
        TextView titleView;
        TextView storageView;
        TextView countView;
        TextView progressView;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public void bindView(View view, Context context, Cursor cursor) {

        CourseDownloadViewHolder holder = (CourseDownloadViewHolder) view.getTag();

        String subjectName = cursor.getString(
                cursor.getColumnIndex("subject_name"));
        int subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));

        // Index 0 of the returned list is divided down as a byte total, index 1 is shown as the
        // lesson count, and index 2 is compared against index 1 for the progress text.
        List<Long> subjectDownStats = LocalDataDao
                .getLessonStats(this.context, subjectId, 0);

        String subjectDownInfo;
        float subjectSize = (float) subjectDownStats.get(0) / 1024 / 1024;

        // Sizes above one GiB switch to gigabytes with one decimal: 1610612736 bytes is 1536 MB,
        // and 1.5 after the third division, so the label is 1.5G. Exactly 1073741824 bytes gives
        // 1.0, which is not above 1, so it shows 1024.0MB.
        if ((float) subjectDownStats.get(0) / 1024 / 1024 / 1024 > 1) {
            subjectSize = (float) subjectDownStats.get(
                    0) / 1024 / 1024 / 1024;
            subjectDownInfo = String.format("%.1fG", subjectSize);
        } else {
            subjectDownInfo = String.format("%.1fMB", subjectSize);
        }

        holder.storageView.setText(subjectDownInfo);

        // A null or empty subject name falls back to the row's exam_name column.
        if (TextUtils.isEmpty(subjectName)) {
            String examName = cursor.getString(cursor.getColumnIndex("exam_name"));
            holder.titleView.setText(examName);
        } else {
            holder.titleView.setText(subjectName);
        }

        // A missing string resource is caught so that binding still reaches the refresh message
        // below.
        try {
            holder.countView.setText(String.format(this.context.getResources().getString(R.string.course_down_count), String.valueOf(subjectDownStats.get(1))));
            // Once the second count reaches the first, the row shows the view-video text. With
            // both at zero this also holds, so an empty subject shows that text too.
            if (subjectDownStats.get(2) >= subjectDownStats.get(1)) {
                holder.progressView.setText(this.context.getResources().getString(R.string.course_down_view_video));
            } else {
                holder.progressView.setText(String.format(this.context.getResources().getString(R.string.course_down_count_progress), subjectDownStats.get(2) + "", subjectDownStats.get(1) + ""));
            }
        } catch (Resources.NotFoundException e) {

        }
        // This runs on every bind, so each row drawn sends one refresh message.
        if (handler != null) {
            handler.sendEmptyMessage(ZYDownLoadManagerActivity.MSG_REFRESH);
        }
    }

    /**
     * Reads server_id, not subject_id, from the row at position. moveToPosition moves the
     * adapter's own cursor, the same one CursorAdapter hands to bindView.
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
        CourseDownloadViewHolder holder = new CourseDownloadViewHolder();
        // With a null parent the inflater does not apply layout parameters from the item layout's
        // root.
        View view = inflater.inflate(R.layout.course_download_list_item_layout, null);
        holder.titleView = view.findViewById(R.id.tv_course_down_name);
        holder.storageView = view.findViewById(R.id.tv_course_down_storage);
        holder.countView = view.findViewById(R.id.tv_course_down_count);
        holder.progressView = view.findViewById(R.id.tv_course_down_count_progress);
        view.setTag(holder);
        return view;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
