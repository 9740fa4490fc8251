/*
 * Shows one row per subject from a cursor, giving its name, its done and total lesson counts, and
 * its total size. All of these come from LocalDataDao.getLessonStats for the row's subject_id.
 * newView inflates activity_download_item and stores a holder in the view's tag. bindView fills
 * that holder and, when a handler was given, sends an empty message with what set to 520. getItem
 * reads server_id from the row at a position and returns the lesson LocalDataDao.getLesson finds,
 * or null for a missing or closed cursor.
 */
package com.welvivio.kaoyan.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.welvivio.kaoyan.R;
import com.welvivio.kaoyan.provider.LocalDataDao;

import java.util.List;

public class DownloadAdapter extends CursorAdapter {

	private Context context;
	private LayoutInflater inflater;
	
	private Handler handler;
	
	public DownloadAdapter(Context context, Cursor c, Handler handler) {
		super(context, c, 0);

		this.context = context;
		this.handler = handler;
		inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private class DownloadViewHolder {
		TextView nameView;
		TextView sizeView;
		TextView countView;
		TextView doneCountView;
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		DownloadViewHolder holder = (DownloadViewHolder) view.getTag();
		
		String subjectName = cursor.getString(cursor.getColumnIndex("subject_name"));
		int subjectId = cursor.getInt(cursor.getColumnIndex("subject_id"));
		
		List<Long> subjectDownStats = LocalDataDao.getLessonStats(this.context, subjectId, 0);
		
		// Always in megabytes with one decimal: 5347737 bytes gives 总大小：5.1MB.
		String subjectDownInfo = String.format("总大小：%.1fMB", (float)subjectDownStats.get(0) / 1024 / 1024);
		
		holder.nameView.setText(subjectName);
		// The total gets a leading slash while the done count is shown bare, so the two views read
		// as a pair such as 3 and /10.
		holder.countView.setText("/" + subjectDownStats.get(1));
		holder.doneCountView.setText(String.valueOf(subjectDownStats.get(2)));

        SpannableString msp = new SpannableString(subjectDownInfo);
        // The span starts after the four-character 总大小： prefix and stops before the MB suffix, so
        // only the number is colored. For 总大小：12.3MB, length 10, it covers indices 4 to 8, the
        // text 12.3.
        msp.setSpan(new ForegroundColorSpan(this.context.getResources().getColor(R.color.red)), 4, msp.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        
        holder.sizeView.setText(msp);
        
        if (handler != null) {
        	// Sent on every bind, so once per row drawn.
        	handler.sendEmptyMessage(520);
        }
	}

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
		
		DownloadViewHolder holder = new DownloadViewHolder();
        View view = inflater.inflate(R.layout.activity_download_item, null);
        holder.nameView = (TextView) view.findViewById(R.id.down_name);
        holder.sizeView = (TextView) view.findViewById(R.id.down_size);
        holder.countView = (TextView) view.findViewById(R.id.dowm_count);
        holder.doneCountView = (TextView) view.findViewById(R.id.dowm_done_count);
        view.setTag(holder);
        
		return view;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
