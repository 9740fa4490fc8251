/*
 * Gives ContentProvider access to the class SQLite table, via a directory URI ending in class and
 * an item URI ending in class/<number>. Each call is routed by the static URI_MATCHER, and unknown
 * URIs throw IllegalArgumentException. Writes use the writable database from the stored
 * DatabaseHelper and are followed by notifyChange, which reaches cursors registered by query.
 * Unless the caller supplies an order, query sorts by order_id. insert adds defaults for absent
 * columns before storing the row.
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

import java.util.HashMap;

/**
 * 班级列表
 */
public class ZYClassProvider extends ContentProvider {
    public static final String TAG = "ZYClassProvider";
    private DatabaseHelper dbHelper;
    /**
     * Unknown URIs match as -1, the constructor argument, and so reach the throwing default
     * branch.
     */
    private static final UriMatcher URI_MATCHER;
    /**
     * Must stay equal to the codes 1 and 2 used in addURI, because the switches compare against
     * these names.
     */
    private static final int MATCH_DIR = 1;
    private static final int MATCH_ITEM = 2;
    /**
     * Shared identity map of the queryable columns. SQLiteQueryBuilder refuses projected columns
     * that are missing from it, and a null projection returns them all.
     */
    private static HashMap<String, String> PROJECTION_MAP;

    static {
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.class", "class", 1);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.class", "class/#", 2);
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("server_id", "server_id");
        PROJECTION_MAP.put("user", "user");
        PROJECTION_MAP.put("exam_id", "exam_id");
        PROJECTION_MAP.put("subject_id", "subject_id");
        PROJECTION_MAP.put("classtype_id", "classtype_id");
        PROJECTION_MAP.put("name", "name");
        PROJECTION_MAP.put("icon_path", "icon_path");
        PROJECTION_MAP.put("order_id", "order_id");
        PROJECTION_MAP.put("data0", "data0");
        PROJECTION_MAP.put("data1", "data1");
        PROJECTION_MAP.put("data2", "data2");
        PROJECTION_MAP.put("data3", "data3");
        PROJECTION_MAP.put("data4", "data4");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                // A null selection here removes every row in the table. The returned count tells
                // how many rows went.
                count = db.delete("class", selection, selectionArgs);
                break;

            case MATCH_ITEM:
                // Only digits reach this point, because the "#" pattern matches only a number. The
                // caller's selection follows "AND", so it can only narrow the one row, e.g. "_id =
                // 3 AND (user = ?)".
                String segment = uri.getPathSegments().get(1);
                if (selection != null) {
                    selection = "_id = " + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id = " + segment;
                }
                count = db.delete("class", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // The notification uses the caller's URI and is sent even when count is zero.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                return "vnd.android.cursor.dir/vnd.welvivio.kaoyan.class";
            case MATCH_ITEM:
                return "vnd.android.cursor.item/vnd.welvivio.kaoyan.class";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Inserts are accepted only on the directory URI; class/2, for example, throws.
        if (URI_MATCHER.match(uri) != MATCH_DIR) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        } else {
            ContentValues values;
            if (initialValues != null) {
                // Defaults are added to a copy, so the caller's ContentValues does not change.
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }

            // Absent ids and order_id default to 0, and absent text columns default to the empty
            // string. A key explicitly set to null is present and keeps its null.
            if (values.containsKey("server_id") == false) {
                values.put("server_id", 0);
            }

            // user defaults to the number 0 here.
            if (values.containsKey("user") == false) {
                values.put("user", 0);
            }

            if (values.containsKey("exam_id") == false) {
                values.put("exam_id", 0);
            }

            if (values.containsKey("subject_id") == false) {
                values.put("subject_id", 0);
            }

            if (values.containsKey("classtype_id") == false) {
                values.put("classtype_id", 0);
            }

            if (values.containsKey("name") == false) {
                values.put("name", "");
            }

            if (values.containsKey("icon_path") == false) {
                values.put("icon_path", "");
            }

            if (values.containsKey("order_id") == false) {
                values.put("order_id", 0);
            }

            if (values.containsKey("data0") == false) {
                values.put("data0", "");
            }

            if (values.containsKey("data1") == false) {
                values.put("data1", "");
            }
            if (values.containsKey("data2") == false) {
                values.put("data2", "");
            }
            if (values.containsKey("data3") == false) {
                values.put("data3", "");
            }
            if (values.containsKey("data4") == false) {
                values.put("data4", "");
            }

            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // values is never empty at this point, so the "server_id" null-column argument has no
            // effect. A failed insert returns -1.
            long rowId = db.insert("class", "server_id",values);
            // A row id above zero is appended to ClassContract.CONTENT_URI_SLASH, so row 6 gives
            // that base followed by 6, and that row URI is both notified and returned. Anything
            // else raises SQLException.
            if (rowId > 0L) {
                Uri tmpuri = ContentUris.withAppendedId(ClassContract.CONTENT_URI_SLASH, rowId);
                getContext().getContentResolver().notifyChange(tmpuri, null);
                return tmpuri;
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Keeps the helper that every operation asks for a database. Returning true reports that
        // the provider loaded.
        dbHelper = DatabaseHelper.getInstance(this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // For class/10 the builder ANDs "_id=10" with any caller selection, so at most one row is
        // returned.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("class");
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                builder.setProjectionMap(PROJECTION_MAP);
                break;

            case MATCH_ITEM:
                builder.setProjectionMap(PROJECTION_MAP);
                builder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String order;
        if (TextUtils.isEmpty(sortOrder)) {
            // Without a caller sort order, rows come back by ascending order_id rather than _id.
            order = "order_id asc";
        } else {
            order = sortOrder;
        }
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, order);
        // Registering on the queried URI lets update and delete notifications for that URI reach
        // this cursor.
        cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // A directory update with a null selection rewrites every row. For class/3 with no
        // selection the WHERE becomes "_id = 3". The notification is sent even when no row
        // changed.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                count = db.update("class", values, selection, selectionArgs);
                break;
            case MATCH_ITEM:
                String segment = uri.getPathSegments().get(1);
                if (selection != null) {
                    selection = "_id = " + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id = " + segment;
                }
                count = db.update("class", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
