/*
 * Carries one tiku row in public fields and writes it through the ContentResolver to
 * TikuContract.CONTENT_URI, setting or matching the user column with AppPrefs.getGroupId().
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;

public class TikuRecord {
    public int serverId;

    public String paperName;

    public int score;

    public int pass;

    public int examId;

    public int subjectId;

    public String paperType;

    public String time;

    public int madeNum;

    public int allNum;

    /**
     * Neither insert nor update writes extra or localId.
     */
    public String extra;

    public int localId;

    /**
     * Puts ten fields plus user from the current group id, and returns the provider's URI for the
     * new row, or null when context is null.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(TikuContract.TikuColumns.SERVER_ID, serverId);
        cv.put(TikuContract.TikuColumns.EXAM_ID, examId);
        cv.put(TikuContract.TikuColumns.SUBJECT_ID, subjectId);
        cv.put(TikuContract.TikuColumns.PAPER_TYPE, paperType);
        cv.put(TikuContract.TikuColumns.PAPER_NAME, paperName);
        cv.put(TikuContract.TikuColumns.SCORE, score);
        cv.put(TikuContract.TikuColumns.PASS, pass);
        cv.put(TikuContract.TikuColumns.TIME, time);
        cv.put(TikuContract.TikuColumns.MADE_NUM, madeNum);
        cv.put(TikuContract.TikuColumns.ALL_NUM, allNum);
        cv.put(TikuContract.TikuColumns.USER, AppPrefs.getGroupId());

        return context.getContentResolver().insert(TikuContract.CONTENT_URI, cv);
    }

    /**
     * Sets time and made_num on rows matching serverId and the current group id. For example,
     * serverId 40 with group g1 gives "server_id=40 and user='g1'". server_id is rewritten with
     * the value it was matched on, and score, pass and the other columns keep their stored values.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(TikuContract.TikuColumns.SERVER_ID, serverId);
        cv.put(TikuContract.TikuColumns.TIME, time);
        cv.put(TikuContract.TikuColumns.MADE_NUM, madeNum);

        context.getContentResolver().update(TikuContract.CONTENT_URI, cv, TikuContract.TikuColumns.SERVER_ID + "=" + serverId +
                " and " + TikuContract.TikuColumns.USER + "=" + "'" + AppPrefs.getGroupId() + "'", null);
    }
}
