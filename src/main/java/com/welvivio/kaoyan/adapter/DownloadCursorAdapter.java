/*
 * Shows one row per subject from a database Cursor in a download list. Each row gets the subject
 * name, and its size and counts are looked up through LocalDataDao by subject_id. Rows are created
 * by newView with a tagged view holder and filled by bindView. Every bind also sends
 * MSG_REFRESH_STORAGE to the optional Handler. getItem maps a list position to a paper loaded by
 * that row's server_id.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.activity.ZYTiKuDownLoadManagerActivity;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.util.List;

/**
 * 题库下载列表
 */
public class DownloadCursorAdapter extends CursorAdapter {
    private Handler handler;
    private Context context;
    private LayoutInflater inflater;

    public DownloadCursorAdapter(Context context, Cursor c, Handler handler) {
        super(context, c, 0);
        this.context = context;
        this.handler = handler;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public void bindView(View view, Context arg1, Cursor cursor) {
        DownloadViewHolder holder = (DownloadViewHolder) view.getTag();
        // Columns are looked up by name, so the cursor must contain subject_name, subject_id and
        // server_id.
        String name = cursor.getString(cursor.getColumnIndex("subject_name"));
        int subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
        // The returned list is read by index: item 0 is a byte total, item 2 is shown as the done
        // count, and item 1 is shown after a slash as the count it is measured against.
        List sizes = LocalDataDao.getDownloadSizes(context, subjectId, 0);
        // Bytes are divided by 1024 and printed with one decimal. For example, 2048 gives
        // "总大小：2.0KB".
        String size = String.format("总大小：%.1fKB", ((Long) sizes.get(0) / 1024f));
        holder.nameView.setText(name);
        holder.sizeView.setText(size);
        holder.countView.setText("/" + sizes.get(1));
        holder.doneCountView.setText(String.valueOf(sizes.get(2)));
        holder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.tiku_img));
        if (handler != null) {
            // Sent on every bind, including rebinds while scrolling, so the handler gets
            // MSG_REFRESH_STORAGE once per row drawn.
            handler.sendEmptyMessage(ZYTiKuDownLoadManagerActivity.MSG_REFRESH_STORAGE);
        }
    }

    @Override
    public Object getItem(int position) {
        // A null or closed cursor returns null instead of throwing.
        Cursor cursor = getCursor();
        if (cursor == null || cursor.isClosed()) {
            return null;
        }
        // This moves the adapter's shared cursor to the requested row before reading server_id.
        cursor.moveToPosition(position);
        int paperId = cursor.getInt(cursor.getColumnIndex("server_id"));
        return LocalDataDao.getPaper(context, paperId);
    }

    @Override
    public View newView(Context arg0, Cursor arg1, ViewGroup arg2) {
        DownloadViewHolder holder = new DownloadViewHolder();
        View v = inflater.inflate(R.layout.activity_download_item, null);
        holder.nameView = (TextView) v.findViewById(R.id.down_name);
        holder.sizeView = (TextView) v.findViewById(R.id.down_size);
        holder.countView = (TextView) v.findViewById(R.id.dowm_count);
        holder.doneCountView = (TextView) v.findViewById(R.id.dowm_done_count);
        holder.imageView = (ImageView) v.findViewById(R.id.down_img);
        v.setTag(holder);
        return v;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    private static class DownloadViewHolder {
        TextView nameView;
        TextView sizeView;
        TextView countView;
        TextView doneCountView;
        ImageView imageView;
    }
}
