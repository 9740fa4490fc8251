/*
 * Serves one SQLite table through a ContentProvider, so a subclass only supplies the table name,
 * authority, path, URIs, MIME types and default order. The constructor registers the path as a
 * directory match and path/# as a single-row match. Every operation runs its URI through that
 * matcher and throws on anything else. The database helper is fetched in onCreate, so query,
 * insert, delete and update need that call to have happened first. Writes notify observers of the
 * affected URI, including cursors returned by query.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 单表的内容提供者：一个表，目录URI与单条URI（ZYChooseClassProvider、ZYBuyCourseProvider）
 */
public abstract class TableProvider extends ContentProvider {
    private static final int MATCH_DIR = 1;
    private static final int MATCH_ITEM = 2;
    /**
     * -1 is UriMatcher.NO_MATCH, the code returned when no registered pattern fits.
     */
    private final UriMatcher uriMatcher = new UriMatcher(-1);
    private final String table;
    private final Uri contentUri;
    private final String typeDir;
    private final String typeItem;
    private final String defaultSortOrder;
    private DatabaseHelper dbHelper;

    protected TableProvider(String table, String authority, String path, Uri contentUri,
                            String typeDir, String typeItem, String defaultSortOrder) {
        this.table = table;
        this.contentUri = contentUri;
        this.typeDir = typeDir;
        this.typeItem = typeItem;
        this.defaultSortOrder = defaultSortOrder;
        uriMatcher.addURI(authority, path, MATCH_DIR);
        // The # wildcard matches only a numeric segment. For example, path/42 gives MATCH_ITEM
        // with id 42, while a non-numeric tail matches nothing.
        uriMatcher.addURI(authority, path + "/#", MATCH_ITEM);
    }

    @Override
    public boolean onCreate() {
        dbHelper = DatabaseHelper.getInstance(this.getContext());
        return true;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case MATCH_DIR:
                return typeDir;
            case MATCH_ITEM:
                return typeItem;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The builder puts the selection in parentheses, which the "...) group by (..." selections
        // of LocalDataDao rely on.
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables(table);
        switch (uriMatcher.match(uri)) {
            case MATCH_DIR:
                break;
            case MATCH_ITEM:
                // For an item URI the row id becomes an extra where term, which the builder joins
                // with AND to the caller's selection.
                builder.appendWhere("_id=" + ContentUris.parseId(uri));
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // An empty or null sortOrder falls back to the subclass default.
        String order = TextUtils.isEmpty(sortOrder) ? defaultSortOrder : sortOrder;
        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, order);
        // Registering the requested URI lets the notifyChange calls in the write methods reach
        // this cursor.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uriMatcher.match(uri) != MATCH_DIR) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        // Passing "_id" as the null-column hack lets an empty ContentValues still insert a row.
        // Any rowId of 0 or less, including the -1 failure value, ends in the SQLException below.
        long rowId = dbHelper.getWritableDatabase().insert(table, "_id", values);
        if (rowId > 0L) {
            Uri rowUri = ContentUris.withAppendedId(contentUri, rowId);
            // The change is announced on the new row's URI, which is built from contentUri rather
            // than from the incoming URI.
            getContext().getContentResolver().notifyChange(rowUri, null);
            return rowUri;
        }
        throw new SQLException("Failed to insert row into " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // The notification goes to the URI as called, even when no row was deleted.
        int count = dbHelper.getWritableDatabase().delete(table, whereOf(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int count = dbHelper.getWritableDatabase().update(table, values, whereOf(uri, selection), selectionArgs);
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    /** 单条URI时限定_id，调用方的条件再与之相与 */
    private String whereOf(Uri uri, String selection) {
        switch (uriMatcher.match(uri)) {
            case MATCH_DIR:
                return selection;
            case MATCH_ITEM:
                String where = "_id=" + ContentUris.parseId(uri);
                // For example, .../7 with selection "name=? OR age=?" gives "_id=7 AND (name=? OR
                // age=?)". The parentheses keep the caller's OR from escaping the _id limit.
                return TextUtils.isEmpty(selection) ? where : where + " AND (" + selection + ")";
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }
}
