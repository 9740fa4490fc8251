/*
 * Carries one row of the class table and writes it through the ContentResolver at
 * ClassContract.CONTENT_URI. insert stores the row with its user column set to
 * AppPrefs.getGroupId(). update later finds the row by server_id and that same id, and changes
 * only the name and order.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ClassContract.ClassColumns;

public class ClassEntity {
	
	public int localId;
	public int serverId;
	public int examId;
	public int subjectId;
	public int classtypeId;
	public String name;
	public int orderId;
	public String iconPath;
	
	/**
	 * Returns the provider's Uri for the new row, or null without any write when context is null;
	 * iconPath is not sent.
	 */
	public Uri insert(Context context) {
		if (null == context) {
			return null;
		}
		
		ContentValues values = new ContentValues();
		values.put(ClassColumns.SERVER_ID, serverId);
		values.put(ClassColumns.EXAM_ID, examId);
		values.put(ClassColumns.SUBJECT_ID, subjectId);
		values.put(ClassColumns.CLASSTYPE_ID, classtypeId);
		values.put(ClassColumns.NAME, name);
		values.put(ClassColumns.USER, AppPrefs.getGroupId());
		values.put(ClassColumns.ORDER_ID, orderId);
		
		
		return context.getContentResolver().insert(ClassContract.CONTENT_URI, values);
	}
	
	
	/**
	 * If the group id has changed since insert, the where clause matches no row and nothing
	 * changes.
	 */
	public void update(Context context) {
		if (null == context) {
			return;
		}
		
		// 要更新的数据
		ContentValues values = new ContentValues();
		values.put(ClassColumns.NAME, name);
		values.put(ClassColumns.ORDER_ID, orderId);

		// 更新数据
		context.getContentResolver().update(ClassContract.CONTENT_URI, values,
				ClassColumns.SERVER_ID + "=" + serverId
						+ " and " + ClassColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
}
