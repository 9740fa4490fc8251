/*
 * Holds one paper row of the choosetikutype table and writes it through the ContentResolver at
 * ChooseTikuTypeContract.CONTENT_URI. insert sends the full record, and updateDownloadState sends
 * only the download status and isdown flag. updateInfo refreshes the descriptive paper fields and
 * leaves download progress, local path and activity flags as stored. Both updates match rows by
 * server_id and by a user column equal to AppPrefs.getGroupId(). All three methods do nothing when
 * the context is null.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ChooseTikuTypeContract.ChooseTikuTypeColumns;

public class ChooseTikuTypeEntity {
	/**
	 * Integer status codes 0 to 5; downloadStatus is a plain int, so saving does not enforce these
	 * values.
	 */
	public static final int STATE_NONE = 0;
	public static final int STATE_WAITING = 1;
	public static final int STATE_DOWNLOADING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_FINISHED = 4;
	public static final int STATE_FAILED = 5;
	
	public int serverId;
	public int subjectId;
	public int examId;
	public int paperType;
	public int isfree;
	public int isgongkai;
	public int iskaoshi;
	public String examName;
	public String subjectName;
	public String totalScore;
	public String passScore;
	public String paperName;
	public String paperTypeName;
	public String startkaishiTime;
	public String endkaishiTime;
	/**
	 * Written unchanged by insert and updateDownloadState; no range check against the STATE_
	 * constants happens here.
	 */
	public int downloadStatus;
	public int isdown;
	/**
	 * Kept as long so sizes beyond the int limit of 2147483647 fit; ContentValues stores them as
	 * Long.
	 */
	public long totalSize;
	public long downloadSize;
	public String localPath;
	/**
	 * Stored as given by insert and updateInfo, while the updates find rows through
	 * AppPrefs.getGroupId(), so the two must agree for a row to be updated later.
	 */
	public String user;
	public String time;
	public int isdoing;
	public int isclick;
	public String remark;
	/**
	 * Returns the provider's Uri for the new row, or null for a null context; remark, data0 and
	 * data1 are not among the values sent.
	 */
	public Uri insert(Context context) {
		if (null == context) {
			return null;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuTypeColumns.SERVER_ID, serverId);
		values.put(ChooseTikuTypeColumns.SUBJECT_ID, subjectId);
		values.put(ChooseTikuTypeColumns.EXAM_ID, examId);
		values.put(ChooseTikuTypeColumns.PAPER_TYPE, paperType);
		values.put(ChooseTikuTypeColumns.ISFREE, isfree);
		values.put(ChooseTikuTypeColumns.ISGONGKAI, isgongkai);
		values.put(ChooseTikuTypeColumns.ISKAOSHI, iskaoshi);
		values.put(ChooseTikuTypeColumns.EXAM_NAME, examName);
		values.put(ChooseTikuTypeColumns.PAPER_NAME, paperName);
		values.put(ChooseTikuTypeColumns.PAPER_TYPE_NAME, paperTypeName);
		values.put(ChooseTikuTypeColumns.STARTKAISHI_TIME, startkaishiTime);
		values.put(ChooseTikuTypeColumns.ENDKAISHI_TIME, endkaishiTime);
		values.put(ChooseTikuTypeColumns.SUBJECT_NAME, subjectName);
		values.put(ChooseTikuTypeColumns.TOTAL_SCORE, totalScore);
		values.put(ChooseTikuTypeColumns.PASS_SCORE, passScore);
		values.put(ChooseTikuTypeColumns.DOWNLOAD_STATUS, downloadStatus);
		values.put(ChooseTikuTypeColumns.ISDOWN, isdown);
		values.put(ChooseTikuTypeColumns.TOTAL_SIZE, totalSize);
		values.put(ChooseTikuTypeColumns.DOWNLOAD_SIZE, downloadSize);
		values.put(ChooseTikuTypeColumns.LOCAL_PATH, localPath);
		values.put(ChooseTikuTypeColumns.USER, user);
		values.put(ChooseTikuTypeColumns.TIME, time);
		values.put(ChooseTikuTypeColumns.ISDOING, isdoing);
		values.put(ChooseTikuTypeColumns.ISCLICK, isclick);
		
		
		return context.getContentResolver().insert(ChooseTikuTypeContract.CONTENT_URI, values);
	}
	/**
	 * Puts server_id back with the same value it matches on, plus the status and isdown. With
	 * serverId 7 and group id G the where text is server_id=7 and user='G', and the affected-row
	 * count is ignored.
	 */
	public void updateDownloadState(Context context) {
		if (null == context) {
			return;
		}
		
		ContentValues values = new ContentValues();
		values.put(ChooseTikuTypeColumns.SERVER_ID, serverId);
		values.put(ChooseTikuTypeColumns.DOWNLOAD_STATUS, downloadStatus);
		values.put(ChooseTikuTypeColumns.ISDOWN, isdown);
		
		
		context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values,
				ChooseTikuTypeColumns.SERVER_ID + "=" + serverId
						+ " and " + ChooseTikuTypeColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
	//更新试卷信息
	public void updateInfo(Context context) {
		if (null == context) {
			return;
		}
		
		// Refreshes paper metadata only; download_status, isdown, the sizes, local_path, time,
		// isdoing and isclick are left out, so their stored values stay as they are.
		ContentValues values = new ContentValues();
		values.put(ChooseTikuTypeColumns.SERVER_ID, serverId);
		values.put(ChooseTikuTypeColumns.SUBJECT_ID, subjectId);
		values.put(ChooseTikuTypeColumns.EXAM_ID, examId);
		values.put(ChooseTikuTypeColumns.PAPER_TYPE, paperType);
		values.put(ChooseTikuTypeColumns.ISFREE, isfree);
		values.put(ChooseTikuTypeColumns.ISGONGKAI, isgongkai);
		values.put(ChooseTikuTypeColumns.ISKAOSHI, iskaoshi);
		values.put(ChooseTikuTypeColumns.EXAM_NAME, examName);
		values.put(ChooseTikuTypeColumns.PAPER_NAME, paperName);
		values.put(ChooseTikuTypeColumns.PAPER_TYPE_NAME, paperTypeName);
		values.put(ChooseTikuTypeColumns.STARTKAISHI_TIME, startkaishiTime);
		values.put(ChooseTikuTypeColumns.ENDKAISHI_TIME, endkaishiTime);
		values.put(ChooseTikuTypeColumns.SUBJECT_NAME, subjectName);
		values.put(ChooseTikuTypeColumns.TOTAL_SCORE, totalScore);
		values.put(ChooseTikuTypeColumns.PASS_SCORE, passScore);
		// Writing USER here can change the row's user column to a value that the where clause of a
		// later update no longer matches.
		values.put(ChooseTikuTypeColumns.USER, user);
		
		
		context.getContentResolver().update(ChooseTikuTypeContract.CONTENT_URI, values,
				ChooseTikuTypeColumns.SERVER_ID + "=" + serverId
						+ " and " + ChooseTikuTypeColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
}
