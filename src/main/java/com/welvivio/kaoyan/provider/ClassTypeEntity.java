/*
 * Carries one row of the classtype table and writes it through the ContentResolver at
 * ClassTypeContract.CONTENT_URI. insert tags the row's user column with AppPrefs.getGroupId().
 * update finds the row again by server_id plus that id and changes its name and order.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;
import com.welvivio.kaoyan.provider.ClassTypeContract.ClassTypeColumns;

public class ClassTypeEntity {
	
	public int localId;
	public int serverId;
	public int examId;
	public int subjectId;
	public String name;
	public int orderId;
	public String iconPath;
	
	/**
	 * Returns the provider's Uri for the new row, or null without writing when context is null.
	 */
	public Uri insert(Context context) {
		if (null == context) {
			return null;
		}
		
		ContentValues values = new ContentValues();
		values.put(ClassTypeColumns.SERVER_ID, serverId);
		values.put(ClassTypeColumns.EXAM_ID, examId);
		values.put(ClassTypeColumns.SUBJECT_ID, subjectId);
		values.put(ClassTypeColumns.NAME, name);
		values.put(ClassTypeColumns.USER, AppPrefs.getGroupId());
		values.put(ClassTypeColumns.ORDER_ID, orderId);
		
		
		return context.getContentResolver().insert(ClassTypeContract.CONTENT_URI, values);
	}
	
	
	public void update(Context context) {
		if (null == context) {
			return;
		}
		
		// 要更新的数据
		ContentValues values = new ContentValues();
		// server_id is rewritten with the value the where clause matches, so only name and
		// order_id actually change. With serverId 5 and group id G the clause reads server_id=5
		// and user='G'.
		values.put(ClassTypeColumns.SERVER_ID, serverId);
		values.put(ClassTypeColumns.NAME, name);
		values.put(ClassTypeColumns.ORDER_ID, orderId);

		// 更新数据
		context.getContentResolver().update(ClassTypeContract.CONTENT_URI, values,
				ClassTypeColumns.SERVER_ID + "=" + serverId
						+ " and " + ClassTypeColumns.USER + "='" + AppPrefs.getGroupId() + "'", null);
	}
}
