/*
 * Names the content provider authority, content URIs, MIME types, sort order and column names for
 * exam rows, which ExamRecord uses to write through the ContentResolver.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ExamContract {

    // Content provider authority
    public static final String AUTHORITY = "com.welvivio.kaoyan.provider.exam";

    private static final String CONTENT_SCHEME = "content://";

    public static final String PATH = "exam";

    private static final String PATH_ROOT = "/" + PATH;

    private static final String PATH_DIR = PATH_ROOT + "/";

    public static final int CODE_DIR = 1;

    /**
     * Scheme, authority and "/exam" joined; ExamRecord inserts into and updates this URI.
     */
    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_ROOT);

    public static final Uri CONTENT_DIR_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_DIR);

    public static final Uri CONTENT_ITEM_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_DIR + "/#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan.exam";

    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan.exam";

    /**
     * Sorts on order_id ascending; rows with equal order_id come back in no defined order.
     */
    public static final String DEFAULT_SORT_ORDER = ExamColumns.ORDER_ID + " asc";

    /**
     * Private, so the class serves only as a holder of constants and cannot be instantiated from
     * outside.
     */
    private ExamContract() {
    }

    /**
     * BaseColumns adds _ID ("_id") and _COUNT ("_count") to these names.
     */
    public static final class ExamColumns implements BaseColumns {

        private ExamColumns() {
        }

        public static final String SERVER_ID = "server_id";

        public static final String NAME = "name";

        public static final String USER = "user";

        public static final String ORDER_ID = "order_id";

        public static final String ICON_PATH = "icon_path";

        public static final String DATA0 = "data0";

        public static final String DATA1 = "data1";

        public static final String DATA2 = "data2";

        public static final String DATA3 = "data3";

        public static final String DATA4 = "data4";
    }
}
