/*
 * Holds one handout row in public fields and writes it through the ContentResolver to
 * HandoutContract.CONTENT_URI under HandoutColumns names. insert stores every instance field,
 * including user as the caller set it. update rewrites identity and descriptive columns on rows
 * matched by server_id and the current AppPrefs group id. Download status, the two flags, both
 * sizes and the local path are written only by insert, so update keeps a row's download state as
 * it was.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.welvivio.kaoyan.config.AppPrefs;

public class HandoutRecord {
    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISHED = 4;
    public static final int STATE_FAILED = 5;

    /**
     * Written to SERVER_ID, which DatabaseHelper declares LONG, and concatenated into update's
     * selection as a bare number.
     */
    public long serverId;

    public int handoutId;

    public int subjectId;

    public int classType;

    public int classId;

    public int examId;

    public String examName;

    public int directoryId;

    public String directoryName;

    public String handoutName;

    public String handoutType;

    public String subjectName;

    public String classTypeName;

    public String downUrl;

    /**
     * Stored as given by insert and written again by update, yet update matches rows on
     * AppPrefs.getGroupId(). A row whose user holds any other value is therefore never reached by
     * update.
     */
    public String user;

    /**
     * Starts at 0, equal to STATE_NONE, until the caller sets it.
     */
    public int downloadStatus;

    public int isDown;

    public int isClick;

    public long totalSize;

    public long downloadSize;

    public String localPath;

    /**
     * Returns the provider's URI for the new row, or null when context is null. _ID is not put, so
     * SQLite assigns it, and null String fields are stored as SQL NULL.
     */
    public Uri insert(Context context) {
        if (context == null) {
            return null;
        }

        ContentValues cv = new ContentValues();
        cv.put(HandoutContract.HandoutColumns.SERVER_ID, serverId);
        cv.put(HandoutContract.HandoutColumns.HANDOUT_ID, handoutId);
        cv.put(HandoutContract.HandoutColumns.SUBJECT_ID, subjectId);
        cv.put(HandoutContract.HandoutColumns.CLASS_TYPE, classType);
        cv.put(HandoutContract.HandoutColumns.CLASS_ID, classId);
        cv.put(HandoutContract.HandoutColumns.EXAM_ID, examId);
        cv.put(HandoutContract.HandoutColumns.EXAM_NAME, examName);
        cv.put(HandoutContract.HandoutColumns.DIRECTORY_ID, directoryId);
        cv.put(HandoutContract.HandoutColumns.DIRECTORY_NAME, directoryName);
        cv.put(HandoutContract.HandoutColumns.HANDOUT_NAME, handoutName);
        cv.put(HandoutContract.HandoutColumns.HANDOUT_TYPE, handoutType);
        cv.put(HandoutContract.HandoutColumns.SUBJECT_NAME, subjectName);
        cv.put(HandoutContract.HandoutColumns.CLASS_TYPE_NAME, classTypeName);
        cv.put(HandoutContract.HandoutColumns.DOWN_URL, downUrl);
        cv.put(HandoutContract.HandoutColumns.USER, user);
        cv.put(HandoutContract.HandoutColumns.DOWNLOAD_STATUS, downloadStatus);
        cv.put(HandoutContract.HandoutColumns.IS_DOWN, isDown);
        cv.put(HandoutContract.HandoutColumns.IS_CLICK, isClick);
        cv.put(HandoutContract.HandoutColumns.DOWNLOAD_SIZE, downloadSize);
        cv.put(HandoutContract.HandoutColumns.TOTAL_SIZE, totalSize);
        cv.put(HandoutContract.HandoutColumns.LOCAL_PATH, localPath);

        return context.getContentResolver().insert(HandoutContract.CONTENT_URI, cv);
    }

    /**
     * Sets fifteen columns on every row whose server_id equals serverId and whose user equals the
     * current group id. For example, serverId 5 with group g1 gives "server_id=5 and user='g1'".
     * Several matching rows all get the same values, no match changes nothing, and the affected
     * count is discarded.
     */
    public void update(Context context) {
        if (context == null) {
            return;
        }

        ContentValues cv = new ContentValues();
        cv.put(HandoutContract.HandoutColumns.SERVER_ID, serverId);
        cv.put(HandoutContract.HandoutColumns.HANDOUT_ID, handoutId);
        cv.put(HandoutContract.HandoutColumns.SUBJECT_ID, subjectId);
        cv.put(HandoutContract.HandoutColumns.CLASS_TYPE, classType);
        cv.put(HandoutContract.HandoutColumns.CLASS_ID, classId);
        cv.put(HandoutContract.HandoutColumns.DIRECTORY_ID, directoryId);
        cv.put(HandoutContract.HandoutColumns.DIRECTORY_NAME, directoryName);
        cv.put(HandoutContract.HandoutColumns.EXAM_ID, examId);
        cv.put(HandoutContract.HandoutColumns.EXAM_NAME, examName);
        cv.put(HandoutContract.HandoutColumns.HANDOUT_NAME, handoutName);
        cv.put(HandoutContract.HandoutColumns.HANDOUT_TYPE, handoutType);
        cv.put(HandoutContract.HandoutColumns.SUBJECT_NAME, subjectName);
        cv.put(HandoutContract.HandoutColumns.CLASS_TYPE_NAME, classTypeName);
        cv.put(HandoutContract.HandoutColumns.DOWN_URL, downUrl);
        cv.put(HandoutContract.HandoutColumns.USER, user);

        context.getContentResolver().update(HandoutContract.CONTENT_URI, cv, HandoutContract.HandoutColumns.SERVER_ID + "=" + serverId +
                " and " + HandoutContract.HandoutColumns.USER + "=" + "'" + AppPrefs.getGroupId() + "'", null);
    }
}
