/*
 * Names the authority, URIs, MIME types, sort order and columns of the classtype table, which
 * ClassTypeEntity writes to. Rows sort by order_id, and private constructors keep both this class
 * and its column holder from being instantiated.
 */
package com.welvivio.kaoyan.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class ClassTypeContract {
	public static final String AUTHORITY = "com.welvivio.kaoyan.provider.classtype";
	public static final String PATH = "classtype";
	private static final String SCHEME = "content://";
	private static final String PATH_PREFIX = "/classtype";
	private static final String PATH_PREFIX_SLASH = PATH_PREFIX + "/";
	public static final int ROWS_CODE = 1;
	public static final String MIME_TYPE_DIR = "vnd.android.cursor.dir/vnd.welvivio.kaoyan." + PATH;
	public static final String MIME_TYPE_ITEM = "vnd.android.cursor.item/vnd.welvivio.kaoyan." + PATH;
	
	
	/**
	 * Orders by order_id ascending, the value ClassTypeEntity takes from its orderId field.
	 */
	public static final String DEFAULT_SORT_ORDER = ClassTypeColumns.ORDER_ID + " asc";
	
	
	public static final Uri CONTENT_URI = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX);
	public static final Uri CONTENT_URI_SLASH = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX_SLASH);
	
	/**
	 * Appends the literal "//#" to the path rather than a numeric id.
	 */
	public static final Uri CONTENT_URI_ID = Uri.parse(SCHEME + AUTHORITY + PATH_PREFIX + "//#");
	
	private ClassTypeContract() {
	}
	
	/**
	 * BaseColumns contributes _ID and _COUNT alongside these names.
	 */
	public static final class ClassTypeColumns implements BaseColumns {
	
		public static final String SERVER_ID = "server_id";
		
		public static final String USER = "user";
		//考试id
		public static final String EXAM_ID = "exam_id";
		//科目id
		public static final String SUBJECT_ID = "subject_id";
		//名称
		public static final String NAME = "name";
		
		public static final String ORDER_ID = "order_id";
		
		public static final String ICON_PATH = "icon_path";
		
		public static final String DATA0 = "data0";
		
		public static final String DATA1 = "data1";
		
		public static final String DATA2 = "data2";
		
		public static final String DATA3 = "data3";
		
		public static final String DATA4 = "data4";
		
		private ClassTypeColumns() {
		}
	}
}
