/*
 * Carries one course row, including playback and download state, and writes it through the
 * ContentResolver at CourseContract.CONTENT_URI. insert stores every tracked field except
 * iconPath, with the user column set to AppPrefs.getGroupId(). update later matches by server_id
 * and that id, and refreshes only the name, order, play addresses and play time. The class
 * implements Serializable, so an instance can be put whole into an Intent or Bundle.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.CourseContract.CourseColumns;

import java.io.Serializable;

public class CourseEntity implements Serializable {
	/**
	 * Integer status codes 0 to 5; insert writes downloadStatus as-is without checking it against
	 * them.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_WAITING = 1;
	public static final int STATE_DOWNLOADING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_FAILED = 5;
	
	public int localId;
	public int serverId;
	public int examId;
	public int subjectId;
	public int classtypeId;
	public int classId;
	public String downloadUrl;
	public String playUrl;
	public String tstopUrl;
	public int downloadStatus;
	/**
	 * Sizes and play time are long, so values past 2147483647 fit; ContentValues stores them as
	 * Long.
	 */
	public long totalSize;
	public long downloadSize;
	public String localPath;
	public long playTime;
	public String name;
	public int orderId;
	public String iconPath;
	
	
	/**
	 * Returns the provider's Uri, or null without writing when context is null.
	 */
	public Uri insert(Context context) {
		if (null == context) {
			return null;
		}
		
		ContentValues values = new ContentValues();
		values.put(CourseColumns.SERVER_ID, serverId);
		values.put(CourseColumns.EXAM_ID, examId);
		values.put(CourseColumns.SUBJECT_ID, subjectId);
		values.put(CourseColumns.CLASSTYPE_ID, classtypeId);
		values.put(CourseColumns.CLASS_ID, classId);
		values.put(CourseColumns.DOWNLOAD_URL, downloadUrl);
		values.put(CourseColumns.PLAY_URL, playUrl);
		values.put(CourseColumns.TSTOPURL, tstopUrl);
		values.put(CourseColumns.DOWNLOAD_STATUS, downloadStatus);
		values.put(CourseColumns.DOWNLOAD_SIZE, downloadSize);
		values.put(CourseColumns.TOTAL_SIZE, totalSize);
		values.put(CourseColumns.LOCAL_PATH, localPath);
		values.put(CourseColumns.PLAY_TIME, playTime);
		values.put(CourseColumns.NAME, name);
		values.put(CourseColumns.USER, AppPrefs.getGroupId());
		values.put(CourseColumns.ORDER_ID, orderId);
		
		return context.getContentResolver().insert(CourseContract.CONTENT_URI, values);
	}
	
	/**
	 * Leaves out download_url, download_status, the sizes and local_path, so download progress
	 * stored since insert is not overwritten by this refresh. If the group id has changed, the
	 * where clause matches nothing.
	 */
	public void update(Context context) {
		if (null == context) {
			return;
		}
		
		// 要更新的数据
		ContentValues values = new ContentValues();
		values.put(CourseColumns.NAME, name);
		values.put(CourseColumns.ORDER_ID, orderId);
		values.put(CourseColumns.PLAY_URL, playUrl);
		values.put(CourseColumns.TSTOPURL, tstopUrl);
		values.put(CourseColumns.PLAY_TIME, playTime);
		
		// 更新数据
		context.getContentResolver().update(CourseContract.CONTENT_URI, values,
				CourseColumns.SERVER_ID + "=" + serverId
						+ " and " + CourseColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
}
