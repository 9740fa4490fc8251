/*
 * Carries one exam row in public fields and writes it through the ContentResolver to
 * ExamContract.CONTENT_URI, setting or matching the user column with AppPrefs.getGroupId().
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;

public class ExamRecord {
    public int serverId;

    public String name;

    public int orderId;

    /**
     * Neither insert nor update writes extra or localId.
     */
    public String extra;

    public int localId;

    /**
     * Returns the provider's URI for the new row, or null when context is null. user comes from
     * the current group id, not from a field.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(ExamContract.ExamColumns.SERVER_ID, serverId);
        cv.put(ExamContract.ExamColumns.NAME, name);
        cv.put(ExamContract.ExamColumns.USER, AppPrefs.getGroupId());
        cv.put(ExamContract.ExamColumns.ORDER_ID, orderId);

        return context.getContentResolver().insert(ExamContract.CONTENT_URI, cv);
    }

    /**
     * Changes only name and order_id, on rows matching serverId and the current group id. For
     * example, serverId 12 with group g1 gives "server_id=12 and user='g1'". With no match the
     * table is unchanged.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(ExamContract.ExamColumns.NAME, name);
        cv.put(ExamContract.ExamColumns.ORDER_ID, orderId);

        context.getContentResolver().update(ExamContract.CONTENT_URI, cv, ExamContract.ExamColumns.SERVER_ID + "=" + serverId +
                " and " + ExamContract.ExamColumns.USER + "=" + "'" + AppPrefs.getGroupId() + "'", null);
    }
}
