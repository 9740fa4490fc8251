/*
 * Declares constants for the chooseclass table: the authority, content Uris, MIME types, a default
 * sort by _id and the column names that ChooseClassData writes. ChooseClassData's insert and
 * update put values under these names and target CONTENT_URI. Each string must therefore match the
 * provider registration and the table schema exactly.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public final class ChooseClassContract {
    /** 授权，用于确定内容提供者 */
    public static final String AUTHORITY = "com.welvivio.kaoyan.provider.chooseclass";
    /** 路径 */
    public static final String PATH = "chooseclass";

    /** Uri的schema */
    private static final String SCHEME = "content://";
    /** 路径 */
    private static final String PATH_PREFIX = "/chooseclass";
    /** 路径ID */
    private static final String PATH_PREFIX_SLASH = "/chooseclass/";

    /** 多数据Code */
    public static final int CODE_LIST = 1;

    /** Uri */
    public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX);
    /** Kind 多数据 */
    public static final String CONTENT_TYPE_DIR = ContentResolver.CURSOR_DIR_BASE_TYPE
            + "/vnd." + "welvivio.kaoyan." + PATH;
    /** Kind 单一数据 */
    public static final String CONTENT_TYPE_ITEM = ContentResolver.CURSOR_ITEM_BASE_TYPE
            + "/vnd." + "welvivio.kaoyan." + PATH;


    /** 默认排序方式 */
    public static final String DEFAULT_SORT_ORDER = ChooseClassContract.ChooseClassColumns._ID + " asc";

    /**
     * Trailing-slash form, so appending an id's text gives a row Uri such as .../chooseclass/7.
     */
    public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX_SLASH);

    public static final Uri CONTENT_ID_PATTERN = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX + "/#");

    /**
     * BaseColumns supplies _ID ("_id"), which DEFAULT_SORT_ORDER turns into "_id asc".
     */
    public static final class ChooseClassColumns implements BaseColumns{
        private ChooseClassColumns(){

        }

        public static final String SERVER_ID = "server_id";
        public static final String SUBJECT_ID = "subject_id";
        public static final String CLASS_TYPE = "class_type";
        public static final String CLASS_ID = "class_id";
        public static final String EXAM_ID = "exam_id";
        public static final String EXAM_NAME = "exam_name";
        public static final String LESSON_NAME = "lesson_name";
        public static final String SUBJECT_NAME = "subject_name";
        public static final String CLASS_TYPE_NAME = "class_type_name";
        public static final String PLAY_TIME = "play_time";
        /**
         * Constant names and column strings differ here: DURATION is stored as shichang and
         * STOP_URL as tstopurl. SQL written by hand must use the strings, not the constant names.
         */
        public static final String DURATION = "shichang";
        public static final String STOP_URL = "tstopurl";
        public static final String DOWNLOAD_STATUS = "download_status";
        /**
         * IS_DOWN and IS_CLICK map to isdown and isclick, without an underscore.
         */
        public static final String IS_DOWN = "isdown";
        public static final String IS_CLICK = "isclick";
        public static final String TOTAL_SIZE = "total_size";
        public static final String DOWNLOAD_SIZE = "download_size";
        public static final String LOCAL_PATH = "local_path";
        public static final String USER = "user";
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        /**
         * DATA4 is declared, but ChooseClassData writes only DATA0 to DATA3.
         */
        public static final String DATA4 = "data4";

    }
}
