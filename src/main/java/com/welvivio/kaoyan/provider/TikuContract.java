/*
 * Defines the provider authority, content URIs, MIME types, default sort order and column names
 * for tiku rows, which TikuRecord writes through CONTENT_URI.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class TikuContract {

    // Content provider authority
    public static final String AUTHORITY = "com.welvivio.kaoyan.provider.tiku";

    private static final String CONTENT_SCHEME = "content://";

    /**
     * Forms the URIs' last path segment. DatabaseHelper's upgrade from version 1 or 3 drops a
     * table of this same name, and its onCreate creates none.
     */
    public static final String PATH = "tiku";

    private static final String PATH_ROOT = "/" + PATH;

    private static final String PATH_DIR = PATH_ROOT + "/";

    public static final int CODE_DIR = 1;

    public static final Uri CONTENT_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_ROOT);

    public static final Uri CONTENT_DIR_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_DIR);

    public static final Uri CONTENT_ITEM_URI = Uri.parse(CONTENT_SCHEME + AUTHORITY + PATH_DIR + "/#");

    public static final String CONTENT_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan.tiku";

    public static final String CONTENT_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan.tiku";

    /**
     * Rows come back ordered by server_id ascending rather than by the local _id.
     */
    public static final String DEFAULT_SORT_ORDER = TikuColumns.SERVER_ID + " asc";

    private TikuContract() {
    }

    /**
     * BaseColumns adds _ID and _COUNT. TikuRecord writes SCORE, PASS, MADE_NUM and ALL_NUM as
     * ints, and PAPER_TYPE, PAPER_NAME and TIME as strings.
     */
    public static final class TikuColumns implements BaseColumns {

        private TikuColumns() {
        }

        public static final String SERVER_ID = "server_id";

        public static final String USER = "user";

        public static final String EXAM_ID = "exam_id";

        public static final String SUBJECT_ID = "subject_id";

        public static final String PAPER_TYPE = "paper_type";

        public static final String PAPER_NAME = "paper_name";

        public static final String SCORE = "score";

        public static final String PASS = "pass";

        public static final String TIME = "time";

        public static final String MADE_NUM = "made_num";

        public static final String ALL_NUM = "all_num";

        public static final String DATA0 = "data0";

        public static final String DATA1 = "data1";

        public static final String DATA2 = "data2";

        public static final String DATA3 = "data3";

        public static final String DATA4 = "data4";
    }
}
