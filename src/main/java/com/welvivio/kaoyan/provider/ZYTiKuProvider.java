/*
 * Serves the tiku table of the DatabaseHelper database through query, insert, update, delete and
 * getType. URI_MATCHER maps the list Uri to table-wide operations and tiku/<n> to a single _id,
 * and any other Uri throws IllegalArgumentException. insert accepts only the list Uri and fills
 * absent columns with defaults before writing. Writes call notifyChange, and query ties its cursor
 * to the requested Uri so observers can reload.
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
 * Content provider for the tiku table under authority com.welvivio.kaoyan.provider.tiku. The Uri
 * tiku addresses the table and tiku/<n> addresses one row by _id.
 */
public class ZYTiKuProvider extends ContentProvider {
    public static final String TAG = "ZYTiKuProvider";
    /**
     * Codes from URI_MATCHER. Anything else matches as NO_MATCH (-1) and is rejected by each
     * method.
     */
    private static final int CODE_TIKU_LIST = 1;
    private static final int CODE_TIKU_ID = 2;

    private static final UriMatcher URI_MATCHER;
    /**
     * Identity map. Once set on SQLiteQueryBuilder, a requested column outside its keys throws
     * IllegalArgumentException, and a null projection returns all mapped columns. For example,
     * {"score", "pass"} works but {"grade"} throws.
     */
    private static HashMap<String,String> PROJECTION_MAP;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // # matches digits only, so tiku/7 matches and tiku/x does not.
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.tiku", "tiku", CODE_TIKU_LIST);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.tiku", "tiku/#", CODE_TIKU_ID);

        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("server_id", "server_id");
        PROJECTION_MAP.put("user", "user");
        PROJECTION_MAP.put("exam_id", "exam_id");
        PROJECTION_MAP.put("subject_id", "subject_id");
        PROJECTION_MAP.put("paper_type", "paper_type");
        PROJECTION_MAP.put("paper_name", "paper_name");
        PROJECTION_MAP.put("score", "score");
        PROJECTION_MAP.put("pass", "pass");
        PROJECTION_MAP.put("time", "time");
        PROJECTION_MAP.put("made_num", "made_num");
        PROJECTION_MAP.put("all_num", "all_num");
        PROJECTION_MAP.put("data0", "data0");
        PROJECTION_MAP.put("data1", "data1");
        PROJECTION_MAP.put("data2", "data2");
        PROJECTION_MAP.put("data3", "data3");
        PROJECTION_MAP.put("data4", "data4");
    }


    //==============================   Override methods   ===============================

    /** dbHelper，初始化DatabaseHelper类 **/
    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // Only the helper is fetched here. Each operation opens the database through it.
        dbHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * For tiku/7 with selection "user=?", rows matching "_id = 7 AND (user=?)" are deleted. The id
     * is inlined, so selectionArgs fill only the caller's placeholders. The list Uri with a null
     * selection clears the table.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String id;
        int count;
        switch (URI_MATCHER.match(uri)){
            case CODE_TIKU_LIST:
                count = db.delete("tiku", selection, selectionArgs);
                break;
            case CODE_TIKU_ID:
                // For tiku/7 the segments are ["tiku", "7"], so index 1 is "7".
                id = uri.getPathSegments().get(1);
                count = db.delete("tiku", "_id = " + id +
                        (selection != null ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI "  + uri);
        }
        // The passed Uri is notified even when no row was deleted.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Item and dir types let callers tell one row from a set.
        switch (URI_MATCHER.match(uri)){
            case CODE_TIKU_LIST:
                return "vnd.android.cursor.dir/vnd.welvivio.kaoyan.tiku";
            case CODE_TIKU_ID:
                return "vnd.android.cursor.item/vnd.welvivio.kaoyan.tiku";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri rtnUri;
        long id;
        // Only the list Uri can insert, so tiku/7 throws.
        if(URI_MATCHER.match(uri) != CODE_TIKU_LIST){
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues contentValues;
        // The copy keeps the defaults below out of the caller's ContentValues, and null values
        // yields a row of defaults.
        if (values != null){
            contentValues = new ContentValues(values);
        }else{
            contentValues = new ContentValues();
        }
        // Absent columns get defaults: server_id, exam_id, subject_id, score, pass, made_num and
        // all_num get 0, and the text columns get "". user defaults to the integer 0 here.
        // Inserting only paper_name P gives user 0, score 0 and time "".
        if (!contentValues.containsKey("server_id")){
            contentValues.put("server_id", 0);
        }
        if (!contentValues.containsKey("user")){
            contentValues.put("user", 0);
        }
        if (!contentValues.containsKey("exam_id")){
            contentValues.put("exam_id", 0);
        }
        if (!contentValues.containsKey("subject_id")){
            contentValues.put("subject_id", 0);
        }
        if (!contentValues.containsKey("paper_type")){
            contentValues.put("paper_type", "");
        }
        if (!contentValues.containsKey("paper_name")){
            contentValues.put("paper_name", "");
        }
        if (!contentValues.containsKey("score")){
            contentValues.put("score", 0);
        }
        if (!contentValues.containsKey("pass")){
            contentValues.put("pass", 0);
        }
        if (!contentValues.containsKey("time")){
            contentValues.put("time", "");
        }
        if (!contentValues.containsKey("made_num")){
            contentValues.put("made_num", 0);
        }
        if (!contentValues.containsKey("all_num")){
            contentValues.put("all_num", 0);
        }
        if (!contentValues.containsKey("data0")){
            contentValues.put("data0", "");
        }
        if (!contentValues.containsKey("data1")){
            contentValues.put("data1", "");
        }
        if (!contentValues.containsKey("data2")){
            contentValues.put("data2", "");
        }
        if (!contentValues.containsKey("data3")){
            contentValues.put("data3", "");
        }
        if (!contentValues.containsKey("data4")){
            contentValues.put("data4", "");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The null-column hack server_id never takes effect, because the map is never empty.
        // insert returns -1 on failure.
        id = db.insert("tiku", "server_id", contentValues);
        if (id > 0){
            // The new row Uri is TikuContract.CONTENT_DIR_URI plus the id, and that row Uri, not
            // the uri passed in, is notified.
            rtnUri = ContentUris.withAppendedId(TikuContract.CONTENT_DIR_URI, id);
            getContext().getContentResolver().notifyChange(rtnUri, null);
            return rtnUri;
        }
        // Failure throws SQLException instead of returning null.
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables("tiku");
        switch (URI_MATCHER.match(uri)){
            case CODE_TIKU_LIST:
                sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
                break;
            case CODE_TIKU_ID:
                sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
                // SQLiteQueryBuilder ANDs this with the caller's selection, for example _id=7 AND
                // (exam_id=?).
                sqLiteQueryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String orderBy;
        // The default order is server_id, not _id. Rows sharing a server_id, such as several left
        // at the default 0, come back in no defined order among themselves.
        if (TextUtils.isEmpty(sortOrder)){
            orderBy = "server_id asc";
        }else{
            orderBy = sortOrder;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteQueryBuilder.query(db,projection,selection,selectionArgs,null,null, orderBy);
        // The cursor is tied to the requested Uri, so notifyChange on that Uri reaches it.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String id;
        switch (URI_MATCHER.match(uri)){
            case CODE_TIKU_LIST:
                // No defaults are added, so only the given keys change. SQLiteDatabase.update
                // throws IllegalArgumentException for null or empty values.
                count = db.update("tiku", values, selection, selectionArgs);
                break;
            case CODE_TIKU_ID:
                id = uri.getPathSegments().get(1);
                // Combined as in delete, for example _id = 7 AND (user=?).
                count = db.update("tiku", values, "_id = " + id +
                        (selection != null ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The passed Uri is notified regardless of count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
