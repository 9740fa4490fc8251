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

/**
 * 已选课程（下载课节）表
 */
public class ZYChooseClassProvider extends ContentProvider {
    public static final String TAG = "ZYChooseClassProvider";
    private DatabaseHelper dbHelper;
    private static final UriMatcher URI_MATCHER;
    private static final int MATCH_DIR = 1;
    private static final int MATCH_ITEM = 2;

    static {
        URI_MATCHER = new UriMatcher(-1);
        URI_MATCHER.addURI(ChooseClassContract.AUTHORITY, ChooseClassContract.PATH, MATCH_DIR);
        URI_MATCHER.addURI(ChooseClassContract.AUTHORITY, ChooseClassContract.PATH + "/#", MATCH_ITEM);
    }

    @Override
    public boolean onCreate() {
        dbHelper = DatabaseHelper.getInstance(this.getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                return ChooseClassContract.CONTENT_TYPE_DIR;
            case MATCH_ITEM:
                return ChooseClassContract.CONTENT_TYPE_ITEM;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The builder puts the selection in parentheses, which the "...) group by (..." selections
        // of LocalDataDao rely on.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("chooseclass");
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                break;
            case MATCH_ITEM:
                builder.appendWhere("_id=" + ContentUris.parseId(uri));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        String order = TextUtils.isEmpty(sortOrder) ? ChooseClassContract.DEFAULT_SORT_ORDER : sortOrder;
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, order);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (URI_MATCHER.match(uri) != MATCH_DIR) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        long rowId = dbHelper.getWritableDatabase().insert("chooseclass", "_id", values);
        if (rowId > 0L) {
            Uri rowUri = ContentUris.withAppendedId(ChooseClassContract.CONTENT_URI, rowId);
            getContext().getContentResolver().notifyChange(rowUri, null);
            return rowUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().delete("chooseclass", whereOf(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update("chooseclass", values, whereOf(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** 单条URI时限定_id，调用方的条件再与之相与 */
    private static String whereOf(Uri uri, String selection) {
        switch (URI_MATCHER.match(uri)) {
            case MATCH_DIR:
                return selection;
            case MATCH_ITEM:
                String where = "_id=" + ContentUris.parseId(uri);
                return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
