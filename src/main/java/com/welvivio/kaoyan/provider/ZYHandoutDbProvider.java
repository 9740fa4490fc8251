/*
 * Serves the handoutdb table of the DatabaseHelper database through query, insert, update, delete
 * and getType. Each call matches its Uri against URI_MATCHER: the list form acts on the table with
 * the caller's selection, the id form adds an _id condition, and any other Uri throws
 * IllegalArgumentException. insert accepts only the list form and fills every unset column with 0
 * or an empty string before writing. Every write ends with notifyChange, and query registers its
 * cursor on the requested Uri, so observers of that Uri hear about changes.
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
 * Content provider for the handoutdb table under authority
 * com.welvivio.kaoyan.provider.handoutDb. The Uri handoutdb addresses the whole table and
 * handoutdb/<n> addresses one row by _id.
 */
public class ZYHandoutDbProvider extends ContentProvider {
    public static final String TAG = "ZYHandoutDbProvider";
    /**
     * Codes returned by URI_MATCHER. Any other Uri yields NO_MATCH (-1), and each method turns
     * that into IllegalArgumentException.
     */
    private static final int CODE_HANDOUT_LIST = 1;
    private static final int CODE_HANDOUT_ID = 2;
    private static final UriMatcher URI_MATCHER;
    /**
     * Identity map. Once set on SQLiteQueryBuilder, a requested column missing from its keys
     * throws IllegalArgumentException, and a null projection selects all mapped columns. For
     * example, {"handout_name"} works but {"name"} throws. Keep it in step with insert's defaults
     * and the table.
     */
    private static HashMap<String,String> PROJECTION_MAP;
    static {
        URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
        // # matches digits only, so handoutdb/5 gives CODE_HANDOUT_ID while handoutdb/abc gives no
        // match.
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.handoutDb", "handoutdb", CODE_HANDOUT_LIST);
        URI_MATCHER.addURI("com.welvivio.kaoyan.provider.handoutDb", "handoutdb/#", CODE_HANDOUT_ID);

        PROJECTION_MAP = new HashMap<>();
        PROJECTION_MAP.put("_id", "_id");
        PROJECTION_MAP.put("server_id", "server_id");
        PROJECTION_MAP.put("handout_id", "handout_id");
        PROJECTION_MAP.put("subject_id", "subject_id");
        PROJECTION_MAP.put("class_type", "class_type");
        PROJECTION_MAP.put("class_id", "class_id");
        PROJECTION_MAP.put("exam_id", "exam_id");
        PROJECTION_MAP.put("exam_name", "exam_name");
        PROJECTION_MAP.put("directory_id", "directory_id");
        PROJECTION_MAP.put("directory_name", "directory_name");
        PROJECTION_MAP.put("handout_name", "handout_name");
        PROJECTION_MAP.put("handout_type", "handout_type");
        PROJECTION_MAP.put("subject_name", "subject_name");
        PROJECTION_MAP.put("class_type_name", "class_type_name");
        PROJECTION_MAP.put("down_url", "down_url");
        PROJECTION_MAP.put("download_status", "download_status");
        PROJECTION_MAP.put("is_down", "is_down");
        PROJECTION_MAP.put("is_click", "is_click");
        PROJECTION_MAP.put("download_size", "download_size");
        PROJECTION_MAP.put("total_size", "total_size");
        PROJECTION_MAP.put("local_path", "local_path");
        PROJECTION_MAP.put("user", "user");
        PROJECTION_MAP.put("data0", "data0");
        PROJECTION_MAP.put("data1", "data1");
        PROJECTION_MAP.put("data2", "data2");
        PROJECTION_MAP.put("data3", "data3");
        PROJECTION_MAP.put("data4", "data4");
        PROJECTION_MAP.put("data5", "data5");
        PROJECTION_MAP.put("data6", "data6");
    }


    //==============================   Override methods   ===============================

    /** dbHelper，初始化DatabaseHelper类 **/
    private DatabaseHelper dbHelper;

    @Override
    public boolean onCreate() {
        // No database is opened here. Each operation calls getWritableDatabase or
        // getReadableDatabase on the helper.
        dbHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    /**
     * Deletes the matching rows and returns how many were removed. For a row Uri the id is ANDed
     * with the caller's selection, e.g. handoutdb/5 with "user=?" becomes "_id = 5 AND (user=?)".
     * Because the id is inlined, selectionArgs fill only the caller's placeholders. The list Uri
     * with a null selection deletes every row.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String id;
        int count;
        switch (URI_MATCHER.match(uri)){
            case CODE_HANDOUT_LIST:
                count = db.delete("handoutdb", selection, selectionArgs);
                break;
            case CODE_HANDOUT_ID:
                // For handoutdb/5 the segments are ["handoutdb", "5"], so index 1 is "5", and the
                // # pattern guarantees it is all digits.
                id = uri.getPathSegments().get(1);
                count = db.delete("handoutdb", "_id = " + id +
                        (selection != null ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI "  + uri);
        }
        // The Uri is notified exactly as passed, even when count is 0.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Callers use these types to tell a set of rows from a single row.
        switch (URI_MATCHER.match(uri)){
            case CODE_HANDOUT_LIST:
                return "vnd.android.cursor.dir/vnd.welvivio.kaoyan.handoutdb";
            case CODE_HANDOUT_ID:
                return "vnd.android.cursor.item/vnd.welvivio.kaoyan.handoutdb";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Uri rtnUri;
        long id;
        // Only the list Uri is accepted, so inserting at handoutdb/5 throws.
        if(URI_MATCHER.match(uri) != CODE_HANDOUT_LIST){
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        ContentValues contentValues;
        // Copying keeps the defaults added below out of the caller's ContentValues, and null
        // values is allowed.
        if (values != null){
            contentValues = new ContentValues(values);
        }else{
            contentValues = new ContentValues();
        }
        // Each absent column gets a default, 0 for numbers and "" for text. Inserting only
        // handout_name A therefore yields server_id 0, download_status 0 and user "". A key
        // present with a null value stays null, because containsKey is true for it.
        if (!contentValues.containsKey("server_id")){
            contentValues.put("server_id", 0);
        }
        if (!contentValues.containsKey("handout_id")){
            contentValues.put("handout_id", 0);
        }
        if (!contentValues.containsKey("subject_id")){
            contentValues.put("subject_id", 0);
        }
        if (!contentValues.containsKey("class_type")){
            contentValues.put("class_type", 0);
        }
        if (!contentValues.containsKey("class_id")){
            contentValues.put("class_id", 0);
        }
        if (!contentValues.containsKey("exam_id")){
            contentValues.put("exam_id", 0);
        }
        if (!contentValues.containsKey("exam_name")){
            contentValues.put("exam_name", "");
        }
        if (!contentValues.containsKey("directory_id")){
            contentValues.put("directory_id", 0);
        }
        if (!contentValues.containsKey("directory_name")){
            contentValues.put("directory_name", "");
        }
        if (!contentValues.containsKey("handout_name")){
            contentValues.put("handout_name", "");
        }
        if (!contentValues.containsKey("handout_type")){
            contentValues.put("handout_type", "");
        }
        if (!contentValues.containsKey("subject_name")){
            contentValues.put("subject_name", "");
        }
        if (!contentValues.containsKey("class_type_name")){
            contentValues.put("class_type_name", "");
        }
        if (!contentValues.containsKey("down_url")){
            contentValues.put("down_url", "");
        }
        if (!contentValues.containsKey("download_status")){
            contentValues.put("download_status", 0);
        }
        if (!contentValues.containsKey("is_down")){
            contentValues.put("is_down", 0);
        }
        if (!contentValues.containsKey("is_click")){
            contentValues.put("is_click", 0);
        }
        if (!contentValues.containsKey("download_size")){
            contentValues.put("download_size", 0);
        }
        if (!contentValues.containsKey("total_size")){
            contentValues.put("total_size", 0);
        }
        if (!contentValues.containsKey("local_path")){
            contentValues.put("local_path", "");
        }
        if (!contentValues.containsKey("user")){
            contentValues.put("user", "");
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
        if (!contentValues.containsKey("data5")){
            contentValues.put("data5", "");
        }
        if (!contentValues.containsKey("data6")){
            contentValues.put("data6", "");
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The null-column hack "_id" never takes effect, because the map always holds the
        // defaults. SQLiteDatabase.insert returns -1 on failure.
        id = db.insert("handoutdb", "_id", contentValues);
        if (id > 0){
            // The new Uri is HandoutContract.CONTENT_DIR_URI with the id appended, so id 42 adds
            // /42. The notification goes to that row Uri, not to the uri passed in.
            rtnUri = ContentUris.withAppendedId(HandoutContract.CONTENT_DIR_URI, id);
            getContext().getContentResolver().notifyChange(rtnUri, null);
            return rtnUri;
        }
        // A failed insert throws SQLException rather than returning null.
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder sqLiteQueryBuilder = new SQLiteQueryBuilder();
        sqLiteQueryBuilder.setTables("handoutdb");
        switch (URI_MATCHER.match(uri)){
            case CODE_HANDOUT_LIST:
                sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
                break;
            case CODE_HANDOUT_ID:
                sqLiteQueryBuilder.setProjectionMap(PROJECTION_MAP);
                // SQLiteQueryBuilder ANDs this with the caller's selection, giving _id=5 AND
                // (user=?).
                sqLiteQueryBuilder.appendWhere("_id=" + uri.getPathSegments().get(1));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String orderBy;
        // A null or empty sortOrder falls back to _id ascending.
        if (TextUtils.isEmpty(sortOrder)){
            orderBy = "_id asc";
        }else{
            orderBy = sortOrder;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteQueryBuilder.query(db,projection,selection,selectionArgs,null,null, orderBy);
        // The cursor watches the requested Uri, so a notifyChange on it, such as one from update
        // or delete with the same Uri, reaches this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int count;
        String id;
        switch (URI_MATCHER.match(uri)){
            case CODE_HANDOUT_LIST:
                // Unlike insert, no defaults are added, so only the keys in values change.
                // SQLiteDatabase.update throws IllegalArgumentException for null or empty values.
                count = db.update("handoutdb", values, selection, selectionArgs);
                break;
            case CODE_HANDOUT_ID:
                id = uri.getPathSegments().get(1);
                // Combined as in delete, for example _id = 5 AND (user=?), with selectionArgs
                // filling only the caller's placeholders.
                count = db.update("handoutdb", values, "_id = " + id +
                        (selection != null ? " AND (" + selection + ")" : ""), selectionArgs);
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // The passed Uri is notified whatever the count.
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }
}
