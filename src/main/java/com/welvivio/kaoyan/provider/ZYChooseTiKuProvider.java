/*
 * Exposes the choosetiku SQLite table through Android's ContentProvider interface. It accepts a
 * directory URI ending in choosetiku and an item URI ending in choosetiku/<number>. Every
 * operation first runs the URI through the static URI_MATCHER and throws IllegalArgumentException
 * for anything else. Reads and writes use databases obtained from the DatabaseHelper stored in
 * onCreate. Each insert, update and delete calls notifyChange, and query registers its cursor on
 * the queried URI, so cursors watching a matching URI learn of those writes. insert fills absent
 * columns with defaults and returns the new row's URI.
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
 * 试题表
 */
public class ZYChooseTiKuProvider extends ContentProvider {
    public static final String TAG = "ZYChooseTiKuProvider";
    private DatabaseHelper dbHelper;
    /**
     * Built once in the static block. An unmatched URI yields -1, the value passed to the
     * constructor, and -1 falls into the default branch of every switch below.
     */
    private static final UriMatcher URI_MATCHER;
    /**
     * These must equal the codes 1 and 2 given to addURI in the static block, because every switch
     * compares match results against these constants.
     */
    private static final int MATCH_DIR = 1;
    private static final int MATCH_ITEM = 2;
    /**
     * Maps each column name a caller may request to the same column. SQLiteQueryBuilder rejects
     * projected names that are missing from this map, and a null projection selects every mapped
     * column. It is static, so all instances share it.
     */
    private static HashMap<String, String> PROJECTION_MAP;

    static {
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.choosetiku", "choosetiku", 1);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.choosetiku", "choosetiku/#", 2);
        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("server_id", "server_id");
        PROJECTION_MAP.put("parent_id", "parent_id");
        PROJECTION_MAP.put("subject_id", "subject_id");
        PROJECTION_MAP.put("paper_id", "paper_id");
        PROJECTION_MAP.put("subject_type", "subject_type");
        PROJECTION_MAP.put("shoucang_id", "shoucang_id");
        PROJECTION_MAP.put("shichang", "shichang");
        PROJECTION_MAP.put("current_timu", "current_timu");
        // current_index can be queried but, unlike the other non-id columns, gets no default in
        // insert.
        PROJECTION_MAP.put("current_index", "current_index");
        PROJECTION_MAP.put("choice_num", "choice_num");
        PROJECTION_MAP.put("subject_name", "subject_name");
        PROJECTION_MAP.put("paper_type_name", "paper_type_name");
        PROJECTION_MAP.put("subject_type_name", "subject_type_name");
        PROJECTION_MAP.put("timu_content", "timu_content");
        PROJECTION_MAP.put("timu_choice", "timu_choice");
        PROJECTION_MAP.put("timu_answer", "timu_answer");
        PROJECTION_MAP.put("timu_explain", "timu_explain");
        PROJECTION_MAP.put("user_answer", "user_answer");
        PROJECTION_MAP.put("user_score", "user_score");
        PROJECTION_MAP.put("score", "score");
        PROJECTION_MAP.put("isxiaoti", "isxiaoti");
        PROJECTION_MAP.put("user", "user");
        PROJECTION_MAP.put("data0", "data0");
        PROJECTION_MAP.put("data1", "data1");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Returns the number of rows removed. The directory URI passes the caller's selection
        // through unchanged, so a null selection deletes every row in the table.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                count = db.delete("choosetiku", selection, selectionArgs);
                break;

            case MATCH_ITEM:
                // Segment 1 of an item URI is always digits, because "#" below matches only a
                // number. The caller's selection is ANDed after the id, so it can only narrow that
                // one row, e.g. "_id = 42 AND (user = ?)".
                String segment = uri.getPathSegments().get(1);
                if (selection != null) {
                    selection = "_id = " + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id = " + segment;
                }
                count = db.delete("choosetiku", selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Notifies on the URI exactly as given, even when count is zero.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Directory and item URIs get separate MIME types, both ending in the table name.
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                return "vnd.android.cursor.dir/vnd.welvivio.kaoyan.choosetiku";
            case MATCH_ITEM:
                return "vnd.android.cursor.item/vnd.welvivio.kaoyan.choosetiku";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues initialValues) {
        // Only the directory URI accepts inserts. An item URI such as choosetiku/5 throws here.
        if (URI_MATCHER.match(uri) != MATCH_DIR) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        } else {
            ContentValues values;
            if (initialValues != null) {
                // Works on a copy, so the defaults added below do not appear in the caller's
                // ContentValues.
                values = new ContentValues(initialValues);
            } else {
                values = new ContentValues();
            }
            // Each absent column gets a default: numeric columns get 0 and text columns get the
            // empty string. containsKey is also true for a key explicitly set to null, so such a
            // null is kept rather than replaced.
            if (values.containsKey("server_id") == false) {
                values.put("server_id", 0);
            }
            if (values.containsKey("parent_id") == false) {
                values.put("parent_id", 0);
            }
            if (values.containsKey("subject_id") == false) {
                values.put("subject_id", 0);
            }
            if (values.containsKey("paper_id") == false) {
                values.put("paper_id", 0);
            }
            if (values.containsKey("subject_type") == false) {
                values.put("subject_type", 0);
            }
            if (values.containsKey("shoucang_id") == false) {
                values.put("shoucang_id", 0);
            }
            if (values.containsKey("shichang") == false) {
                values.put("shichang", 0);
            }
            if (values.containsKey("current_timu") == false) {
                values.put("current_timu", 0);
            }
            if (values.containsKey("choice_num") == false) {
                values.put("choice_num", 0);
            }
            if (values.containsKey("subject_name") == false) {
                values.put("subject_name", "");
            }
            if (values.containsKey("paper_type_name") == false) {
                values.put("paper_type_name", "");
            }
            if (values.containsKey("subject_type_name") == false) {
                values.put("subject_type_name", "");
            }
            if (values.containsKey("timu_content") == false) {
                values.put("timu_content", "");
            }
            if (values.containsKey("timu_choice") == false) {
                values.put("timu_choice", "");
            }
            if (values.containsKey("timu_answer") == false) {
                values.put("timu_answer", "");
            }
            if (values.containsKey("timu_explain") == false) {
                values.put("timu_explain", "");
            }
            if (values.containsKey("user_answer") == false) {
                values.put("user_answer", "");
            }
            // user_score and score default to the empty string, not 0.
            if (values.containsKey("user_score") == false) {
                values.put("user_score", "");
            }
            if (values.containsKey("score") == false) {
                values.put("score", "");
            }
            if (values.containsKey("isxiaoti") == false) {
                values.put("isxiaoti", 0);
            }
            if (values.containsKey("user") == false) {
                values.put("user", "");
            }
            if (values.containsKey("data0") == false) {
                values.put("data0", "");
            }

            if (values.containsKey("data1") == false) {
                values.put("data1", "");
            }


            SQLiteDatabase db = this.dbHelper.getWritableDatabase();
            // insert returns -1 on failure. The "_id" null-column argument matters only for empty
            // values, which cannot reach this point because the defaults above always add keys.
            long rowId = db.insert("choosetiku", "_id",values);
            // A rowId that is not above zero becomes an SQLException. On success the returned URI
            // is ChooseTikuContract.CONTENT_URI_SLASH with the id appended; row 15, for example,
            // gives that base followed by 15. The change is announced on that row URI.
            if (rowId > 0L) {
                Uri tmpuri = ContentUris.withAppendedId(ChooseTikuContract.CONTENT_URI_SLASH, rowId);
                getContext().getContentResolver().notifyChange(tmpuri, null);
                return tmpuri;
            } else {
                throw new SQLException("Failed to insert row into " + uri);
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Keeps the helper for every later call. Each operation asks it for a database instead of
        // holding one in a field. Returning true reports a successful load.
        dbHelper = DatabaseHelper.getInstance(this.getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Both URI kinds use the projection map. The item URI also adds an _id condition, which
        // the builder ANDs with the caller's selection, so choosetiku/42 with selection "user = ?"
        // returns at most one row.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("choosetiku");
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                builder.setProjectionMap(PROJECTION_MAP);
                break;

            case MATCH_ITEM:
                builder.setProjectionMap(PROJECTION_MAP);
                // Segment 0 is the table path and segment 1 is the id matched by "#".
                builder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;

            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String order;
        // A null or empty sortOrder falls back to ascending _id.
        if (TextUtils.isEmpty(sortOrder)) {
            order = "_id asc";
        } else {
            order = sortOrder;
        }
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        Cursor cursor = builder.query(db, projection, selection, selectionArgs, null, null, order);
        // Registers the cursor on the queried URI, so the notifyChange calls that delete and
        // update make for the same URI reach it.
        cursor.setNotificationUri(this.getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // As in delete, a directory update with a null selection changes every row. The item URI
        // builds the same id-first WHERE, so choosetiku/9 with no selection becomes "_id = 9". The
        // returned count is the number of rows changed, and notification follows even when it is
        // zero.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                count = db.update("choosetiku", values, selection, selectionArgs);
                break;
            case MATCH_ITEM:
                String segment = uri.getPathSegments().get(1);
                if (selection != null) {
                    selection = "_id = " + segment + " AND (" + selection + ")";
                } else {
                    selection = "_id = " + segment;
                }
                count = db.update("choosetiku", values, selection, selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
