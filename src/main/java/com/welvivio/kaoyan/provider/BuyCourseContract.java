/*
 * Defines the constants for the buycourse table: the provider authority, content Uris built as
 * SCHEME + AUTHORITY + path, MIME types, a default sort order and the column names in
 * BuyCourseColumns. BuyCourseData builds its ContentValues and its update selection from these
 * names. Each string must therefore match the provider registration and the table schema exactly.
 */
package com.welvivio.kaoyan.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

public class BuyCourseContract {
    /** 授权，用于确定内容提供者 */
    public static final String AUTHORITY = "com.welvivio.kaoyan.provider.ZYBuyCourse";
    /** 路径 */
    public static final String PATH = "buycourse";

    /** Uri的schema */
    private static final String SCHEME = "content://";
    /** 路径 */
    private static final String PATH_PREFIX = "/buycourse";
    /** 路径ID */
    private static final String PATH_PREFIX_SLASH = "/buycourse/";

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
    public static final String DEFAULT_SORT_ORDER = BuyCourseColumns.EXAM_ID + " asc";

    /**
     * Same as CONTENT_URI but with a trailing slash, so appending an id's text yields a row Uri
     * such as .../buycourse/5.
     */
    public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX_SLASH);

    public static final Uri CONTENT_ID_PATTERN = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX + "/#");

    /**
     * Holds constants only, so it is never instantiated.
     */
    private BuyCourseContract(){

    }

    /**
     * Implementing BaseColumns adds _ID ("_id") and _COUNT to the names below.
     */
    public static final class BuyCourseColumns implements BaseColumns {
        private BuyCourseColumns(){

        }

        /**
         * The strings mix snake_case and PascalCase (server_id, ClassId), and BuyCourseData.update
         * writes server_id and user into SQL text, so change them only together with the table
         * schema.
         */
        public static final String SERVER_ID = "server_id";
        public static final String CLASS_ID = "ClassId";
        public static final String CLASS_NAME = "ClassName";
        public static final String DIRECTORY_ID = "DirectoryId";
        public static final String DIRECTORY_NAME = "DirectoryName";
        public static final String EXAM_ID = "ExamId";
        public static final String EXAM_NAME = "ExamName";
        public static final String SUBJECT_ID = "SubjectId";
        public static final String SUBJECT_NAME = "SubjectName";
        public static final String TYPE = "type";
        public static final String USER = "user";
        /**
         * DATA0 to DATA4 are declared, but BuyCourseData writes none of them.
         */
        public static final String DATA0 = "data0";
        public static final String DATA1 = "data1";
        public static final String DATA2 = "data2";
        public static final String DATA3 = "data3";
        public static final String DATA4 = "data4";
    }
}
