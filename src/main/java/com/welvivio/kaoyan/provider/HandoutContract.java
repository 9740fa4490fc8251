/*
 * Defines the authority, content URIs, MIME types, sort order and column names for handout rows.
 * DatabaseHelper builds the handoutdb table from PATH and HandoutColumns, and HandoutRecord writes
 * through CONTENT_URI with the same names.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public class HandoutContract {
    // Content provider authority
    public static final String AUTHORITY = "com.welvivio.kaoyan.provider.handoutDb";

    private static final String CONTENT_SCHEME = "content://";

    /**
     * Used both as the last URI path segment and as the table name DatabaseHelper creates, so
     * renaming it moves new data to a different table.
     */
    public static final String PATH = "handoutdb";

    private static final String PATH_ROOT = "/" + PATH;

    private static final String PATH_DIR = PATH_ROOT + "/";

    public static final int CODE_DIR = 1;

    /**
     * HandoutRecord inserts into and updates this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_ROOT);

    public static final Uri CONTENT_DIR_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_DIR);

    public static final Uri CONTENT_ITEM_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_DIR + "/#");

    /**
     * Built from PATH, giving "vnd.android.cursor.dir/vnd.welvivio.kaoyan.handoutdb". Renaming
     * PATH changes both MIME types and the table name.
     */
    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan." + PATH;

    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan." + PATH;

    /**
     * Sorts on _id, the INTEGER PRIMARY KEY that SQLite assigns when an insert leaves it out, as
     * HandoutRecord.insert does.
     */
    public static final String DEFAULT_SORT_ORDER = HandoutColumns._ID + " asc";

    /**
     * These names appear in both DatabaseHelper's CREATE statement and HandoutRecord's
     * ContentValues, and _ID comes from BaseColumns. Renaming one changes what new tables and
     * writes use, while a table already on a device keeps the old column.
     */
    public static final class HandoutColumns implements BaseColumns {

        public static final String SERVER_ID = "server_id";

        public static final String HANDOUT_ID = "handout_id";

        public static final String SUBJECT_ID = "subject_id";

        public static final String CLASS_TYPE = "class_type";

        public static final String CLASS_ID = "class_id";

        public static final String EXAM_ID = "exam_id";

        public static final String EXAM_NAME = "exam_name";

        public static final String DIRECTORY_ID = "directory_id";

        public static final String DIRECTORY_NAME = "directory_name";

        public static final String HANDOUT_NAME = "handout_name";

        public static final String HANDOUT_TYPE = "handout_type";

        public static final String SUBJECT_NAME = "subject_name";

        public static final String CLASS_TYPE_NAME = "class_type_name";

        public static final String DOWN_URL = "down_url";

        public static final String DOWNLOAD_STATUS = "download_status";

        public static final String IS_DOWN = "is_down";

        public static final String IS_CLICK = "is_click";

        public static final String TOTAL_SIZE = "total_size";

        public static final String DOWNLOAD_SIZE = "download_size";

        public static final String LOCAL_PATH = "local_path";

        public static final String USER = "user";

        /**
         * DATA0 through DATA6 are TEXT columns that HandoutRecord never writes, so its inserted
         * rows hold null in them.
         */
        public static final String DATA0 = "data0";

        public static final String DATA1 = "data1";

        public static final String DATA2 = "data2";

        public static final String DATA3 = "data3";

        public static final String DATA4 = "data4";

        public static final String DATA5 = "data5";

        public static final String DATA6 = "data6";

        /**
         * Private, so the nested class cannot be instantiated from outside.
         */
        private HandoutColumns() {
        }
    }
}
