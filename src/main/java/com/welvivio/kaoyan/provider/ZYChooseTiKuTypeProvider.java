/*
 * Serves the choosetikuType SQLite table through Android's ContentProvider interface. Its
 * directory URI path is choosetikutype and its item path is choosetikutype/<number>. The static
 * URI_MATCHER decides which branch each call takes, and any other URI raises
 * IllegalArgumentException. query reads through SQLiteQueryBuilder, restricted by the static
 * PROJECTION_MAP. insert, update and delete go through the writable database and then call
 * notifyChange, which reaches cursors that query registered on a matching URI. insert completes a
 * row with defaults for every absent mapped column and answers with the URI of the stored row.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * 试卷表
 */
public class ZYChooseTiKuTypeProvider extends ContentProvider {
    public static final String TAG = "ZYChooseTiKuTypeProvider";
    private DatabaseHelper dbHelper;
    /**
     * Set up in the static block. URIs it does not recognise return -1 (the constructor argument),
     * which each switch sends to its default branch and an exception.
     */
    private static final UriMatcher URI_MATCHER;
    /**
     * Must stay equal to the codes 1 and 2 passed to addURI, because the switch statements test
     * match results against these names.
     */
    private static final int MATCH_DIR = 1;
    private static final int MATCH_ITEM = 2;
    /**
     * Lists every column a query may project, each mapped to itself. A projection naming a column
     * missing here is refused by SQLiteQueryBuilder, and a null projection expands to all mapped
     * columns. It is a static field shared by every instance.
     */
    private static HashMap<String, String> PROJECTION_MAP;

    static {
        URI_MATCHER = new UriMatcher(-1);
        // The URI path is lowercase choosetikutype, while the table used in every operation is
        // named choosetikuType.
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.choosetikutype", "choosetikutype", 1);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.choosetikutype", "choosetikutype/#", 2);
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("server_id", "server_id");
        PROJECTION_MAP.put("subject_id", "subject_id");
        PROJECTION_MAP.put("exam_id", "exam_id");
        PROJECTION_MAP.put("paper_type", "paper_type");
        PROJECTION_MAP.put("isfree", "isfree");
        PROJECTION_MAP.put("isgongkai", "isgongkai");
        PROJECTION_MAP.put("iskaoshi", "iskaoshi");
        PROJECTION_MAP.put("exam_name", "exam_name");
        PROJECTION_MAP.put("paper_name", "paper_name");
        PROJECTION_MAP.put("paper_type_name", "paper_type_name");
        PROJECTION_MAP.put("startkaishi_time", "startkaishi_time");
        PROJECTION_MAP.put("endkaishi_time", "endkaishi_time");
        PROJECTION_MAP.put("subject_name", "subject_name");
        PROJECTION_MAP.put("total_score", "total_score");
        PROJECTION_MAP.put("pass_score", "pass_score");
        PROJECTION_MAP.put("download_status", "download_status");
        PROJECTION_MAP.put("isdown", "isdown");
        PROJECTION_MAP.put("total_size", "total_size");
        PROJECTION_MAP.put("download_size", "download_size");
        PROJECTION_MAP.put("local_path", "local_path");
        PROJECTION_MAP.put("user", "user");
        PROJECTION_MAP.put("time", "time");
        PROJECTION_MAP.put("isdoing", "isdoing");
        PROJECTION_MAP.put("isclick", "isclick");
        PROJECTION_MAP.put("data0", "data0");
        PROJECTION_MAP.put("data1", "data1");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns how many rows were deleted. For the directory URI the selection passes through
        // as is, so a null selection empties the table.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                count = db.delete("choosetikuType", selection, selectionArgs);
                break;

            case MATCH_ITEM:
                // Segment 1 is always a numeric id, because the "#" pattern accepts only digits.
                // Putting the caller's selection after "AND" limits it to that one row, e.g. "_id
                // = 7 AND (isdown = ?)".
                String segment = uri.getPathSegments().get(1);
                if (selection != null) {
                    selection = "_id = " + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id = " + segment;
                }
                count = db.delete("choosetikuType", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Sends a notification for the URI the caller passed, even if no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Returns one MIME type for the directory URI and another for a single row. Any other URI
        // throws.
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                return "vnd.android.cursor.dir/vnd.welvivio.kaoyan.choosetikutype";
            case MATCH_ITEM:
                return "vnd.android.cursor.item/vnd.welvivio.kaoyan.choosetikutype";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Rows can be inserted only through the directory URI. choosetikutype/3, for example, is
        // rejected.
        if (URI_MATCHER.match(uri) != MATCH_DIR) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        } else {
            ContentValues values;
            if (initialValues != null) {
                // Defaults are added to a copy, so the caller's ContentValues is left as it was.
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }

            // Each mapped column other than _id gets a default if its key is absent: flags, ids
            // and sizes get 0, and names, times and paths get the empty string. A key set
            // explicitly to null still counts as present and keeps its null.
            if (values.containsKey("server_id") == false) {
                values.put("server_id", 0);
            }

            if (values.containsKey("subject_id") == false) {
                values.put("subject_id", 0);
            }

            if (values.containsKey("exam_id") == false) {
                values.put("exam_id", 0);
            }

            if (values.containsKey("paper_type") == false) {
                values.put("paper_type", 0);
            }

            if (values.containsKey("isfree") == false) {
                values.put("isfree", 0);
            }

            if (values.containsKey("isgongkai") == false) {
                values.put("isgongkai", 0);
            }

            if (values.containsKey("iskaoshi") == false) {
                values.put("iskaoshi", 0);
            }


            if (values.containsKey("exam_name") == false) {
                values.put("exam_name", "");
            }

            if (values.containsKey("paper_name") == false) {
                values.put("paper_name", "");
            }

            if (values.containsKey("paper_type_name") == false) {
                values.put("paper_type_name", "");
            }

            if (values.containsKey("startkaishi_time") == false) {
                values.put("startkaishi_time", "");
            }

            if (values.containsKey("endkaishi_time") == false) {
                values.put("endkaishi_time", "");
            }

            if (values.containsKey("subject_name") == false) {
                values.put("subject_name", "");
            }

            // total_score and pass_score default to the empty string rather than 0.
            if (values.containsKey("total_score") == false) {
                values.put("total_score", "");
            }

            if (values.containsKey("pass_score") == false) {
                values.put("pass_score", "");
            }

            // download_status, isdown, total_size and download_size all start at 0 when the caller
            // leaves them out.
            if (values.containsKey("download_status") == false) {
                values.put("download_status", 0);
            }

            if (values.containsKey("isdown") == false) {
                values.put("isdown", 0);
            }

            if (values.containsKey("total_size") == false) {
                values.put("total_size", 0);
            }

            if (values.containsKey("download_size") == false) {
                values.put("download_size", 0);
            }

            if (values.containsKey("local_path") == false) {
                values.put("local_path", "");
            }

            if (values.containsKey("user") == false) {
                values.put("user", "");
            }

            if (values.containsKey("time") == false) {
                values.put("time", "");
            }

            if (values.containsKey("isdoing") == false) {
                values.put("isdoing", 0);
            }

            if (values.containsKey("isclick") == false) {
                values.put("isclick", 0);
            }

            if (values.containsKey("data0") == false) {
                values.put("data0", "");
            }

            if (values.containsKey("data1") == false) {
                values.put("data1", "");
            }

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // SQLiteDatabase.insert returns -1 on error. values always holds keys here, so the
            // "_id" null-column argument never comes into play.
            long rowId = db.insert("choosetikuType", "_id",values);
            // Only a positive row id counts as success; anything else raises SQLException. The
            // result appends the id to ChooseTikuTypeContract.CONTENT_URI_SLASH, so id 8 yields
            // that base followed by 8, and notifyChange is sent for that row URI rather than the
            // directory URI.
            if (rowId > 0L) {
                Uri tmpuri = ContentUris.withAppendedId(ChooseTikuTypeContract.CONTENT_URI_SLASH, rowId);
                getContext().getContentResolver().notifyChange(tmpuri, null);
                return tmpuri;
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Stores the helper used by every operation. Each call fetches a database from it on
        // demand. Returning true tells the platform the provider started.
        dbHelper = DatabaseHelper.getInstance(this.getContext());
        return true;
    }

    @Override
    public Cursor query(@NonNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The projection map applies to both URI kinds. For an item URI the builder also ANDs an
        // _id test with the caller's selection, so choosetikutype/4 with selection "isdown = ?"
        // matches row 4 only if isdown also matches.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("choosetikuType");
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                builder.setProjectionMap(PROJECTION_MAP);
                break;

            case MATCH_ITEM:
                builder.setProjectionMap(PROJECTION_MAP);
                // Path segment 1 holds the digits matched by "#"; segment 0 is choosetikutype.
                builder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String order;
        // With no sort order given, rows come back by ascending _id.
        if (TextUtils.isEmpty(sortOrder)) {
            order = "_id asc";
        } else {
            order = sortOrder;
        }
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, order);
        // Watches the queried URI, so later notifyChange calls from update or delete on the same
        // URI reach this cursor.
        cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
        return cursor;

    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A directory update with a null selection touches every row. The item branch combines the
        // id and the selection as delete does, so choosetikutype/12 with "isclick = ?" becomes
        // "_id = 12 AND (isclick = ?)". The count of changed rows is returned after a notification
        // that is sent even when the count is zero.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                count = db.update("choosetikuType", values, selection, selectionArgs);
                break;
            case MATCH_ITEM:
                String segment = uri.getPathSegments().get(1);
                if (selection != null) {
                    selection = "_id = " + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id = " + segment;
                }
                count = db.update("choosetikuType", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
